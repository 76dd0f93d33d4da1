/*
 * Uploads a media file, a generated thumbnail and a JSON description through a single multipart
 * endpoint, then reports the result on the default EventBus. The three public methods follow the
 * same steps. Each builds the Retrofit service, writes a thumbnail into a cache file named by
 * timestamp, wraps the media in a ProgressRequestBody, serializes the PostDataVideoNew with Gson
 * and enqueues the call. Every outcome is posted as an EventModel tagged "response", whether it is
 * a parsed body, an empty body or a failure. The methods differ only in how the thumbnail bitmap
 * is made.
 */
package com.callavio.kannadastatus.vidup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCallNew {

    /**
     * Returns as soon as the call is enqueued, and the outcome arrives later only as an EventBus
     * event. callbacks is passed to ProgressRequestBody together with the media file.
     */
    public static void VideoUploadNew(String filepath, PostDataVideoNew pdvn, Context context, ProgressRequestBody.UploadCallbacks callbacks) {

        ApiInterfaceNew apiService = RetrofitApiClientNew.getClient().create(ApiInterfaceNew.class);

        File file = new File(filepath);

        MultipartBody.Part fileup = null;

        // createVideoThumbnail returns null for files it cannot decode, such as images; compress
        // is then skipped and the upload goes ahead with an empty thumbnail.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);

        // Named after the current time in milliseconds, so uploads started in different
        // milliseconds write to different files.
        File file1 = new File(context.getCacheDir(), new Date().getTime()+"_th.png");

        // Errors while opening or writing the thumbnail are only printed. The request is still
        // built and sent afterwards.
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
            if (thumbnail != null) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            // Closing flushes the buffered bytes into file1. It also runs when no bitmap was
            // written, which leaves an empty file.
            bos.close();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        ProgressRequestBody requestBody = new ProgressRequestBody(file, callbacks);
        // "uploaded_file" and "uploaded_file_thum" are the form field names sent with the two
        // parts. The media part keeps the file's own name.
        fileup = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);

        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image"), file1);
        MultipartBody.Part thumbfile = MultipartBody.Part.createFormData("uploaded_file_thum", file1.getName(), requestBody1);

        Gson gson = new Gson();

        // Gson writes the @SerializedName keys type, cat, option and username. A null username is
        // left out, because Gson skips null fields by default.
        String json = gson.toJson(pdvn);

        RequestBody description = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // All three methods send through this same vidUpload endpoint.
        Call<ResponseModel> model = apiService.vidUpload(description, fileup, thumbfile);
        model.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                // Retrofit's body() is null for a non-2xx response or an empty body. In that case
                // the else branch posts its own fixed text instead of a server message.
                ResponseModel responseModel = response.body();
                if(responseModel != null) {
                    EventBus.getDefault().post(new EventModel("response", responseModel.getMessage()));
                    Log.d("NetworkCallNew", "Response code " + response.code() + " Response Message: " + responseModel.getMessage());
                } else {
                    EventBus.getDefault().post(new EventModel("response", "ResponseModel is NULL"));
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                // Network errors and conversion failures land here. getMessage() can be null, so a
                // subscriber may receive an event with no text.
                EventBus.getDefault().post(new EventModel("response", t.getMessage()));
            }
        });
    }
    
    /**
     * Builds its thumbnail from the image itself.
     */
    public static void imageUploadNew(String filepath, PostDataVideoNew pdvn, Context context, ProgressRequestBody.UploadCallbacks callbacks) {

        ApiInterfaceNew apiService = RetrofitApiClientNew.getClient().create(ApiInterfaceNew.class);

        File file = new File(filepath);

        MultipartBody.Part fileup = null;

        // decodeFile returns null for a file it cannot decode, and extractThumbnail then returns
        // null, so compress is skipped. Otherwise the image is scaled and cropped to 512x384.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getAbsolutePath()), 512, 384);

        File file1 = new File(context.getCacheDir(), new Date().getTime()+"_th.png");

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
            if (thumbnail != null) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.close();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        ProgressRequestBody requestBody = new ProgressRequestBody(file, callbacks);
        fileup = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);

        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image"), file1);
        MultipartBody.Part thumbfile = MultipartBody.Part.createFormData("uploaded_file_thum", file1.getName(), requestBody1);

        Gson gson = new Gson();

        String json = gson.toJson(pdvn);

        RequestBody description = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Call<ResponseModel> model = apiService.vidUpload(description, fileup, thumbfile);
        model.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                ResponseModel responseModel = response.body();
                if(responseModel != null) {
                    EventBus.getDefault().post(new EventModel("response", responseModel.getMessage()));
                    Log.d("NetworkCallNew", "Response code " + response.code() + " Response Message: " + responseModel.getMessage());
                } else {
                    EventBus.getDefault().post(new EventModel("response", "ResponseModel is NULL"));
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                EventBus.getDefault().post(new EventModel("response", t.getMessage()));
            }
        });
    }

    /**
     * Runs the same steps as VideoUploadNew and takes the thumbnail from a video frame.
     */
    public static void statusUploadNew(String filepath, PostDataVideoNew pdvn, Context context, ProgressRequestBody.UploadCallbacks callbacks) {

        ApiInterfaceNew apiService = RetrofitApiClientNew.getClient().create(ApiInterfaceNew.class);

        File file = new File(filepath);

        MultipartBody.Part fileup = null;

        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);

        File file1 = new File(context.getCacheDir(), new Date().getTime()+"_th.png");

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
            if (thumbnail != null) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            bos.close();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        ProgressRequestBody requestBody = new ProgressRequestBody(file, callbacks);
        fileup = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);

        RequestBody requestBody1 = RequestBody.create(MediaType.parse("image"), file1);
        MultipartBody.Part thumbfile = MultipartBody.Part.createFormData("uploaded_file_thum", file1.getName(), requestBody1);

        Gson gson = new Gson();

        String json = gson.toJson(pdvn);

        RequestBody description = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Call<ResponseModel> model = apiService.vidUpload(description, fileup, thumbfile);
        model.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                ResponseModel responseModel = response.body();
                if(responseModel != null) {
                    EventBus.getDefault().post(new EventModel("response", responseModel.getMessage()));
                    Log.d("NetworkCallNew", "Response code " + response.code() + " Response Message: " + responseModel.getMessage());
                } else {
                    EventBus.getDefault().post(new EventModel("response", "ResponseModel is NULL"));
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                EventBus.getDefault().post(new EventModel("response", t.getMessage()));
            }
        });
    }
}
