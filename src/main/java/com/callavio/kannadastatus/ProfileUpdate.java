/*
 * Lets the signed-in user edit their name, status, mobile number and profile photo, then sends the
 * changes to a backend through a Retrofit service. Starting values come from the "newuser"
 * SharedPreferences file and fill the form in onCreate. Picking a photo starts the system picker,
 * sends the result to uCrop, and sets imageChange once a crop comes back. On save, the form is
 * checked and the new text is written to preferences. uploadProfile then chooses the image or
 * plain request, and either response path returns to DashBoard. Two progress dialogs are in play:
 * dialog stays for the whole save, and customDialog is created for each request.
 */
package com.callavio.kannadastatus;

import es.dmoral.toasty.Toasty;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Priority;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.ui.CustomProgressDialog;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.UserStatus;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdate extends AppCompatActivity {

    /**
     * Values read from preferences in onCreate; the save handler compares the edited text against
     * them to decide whether anything changed.
     */
    String s_user_name, s_user_mobile, s_user_status, s_user_image, s_user_uid;
    MovieServiceOld movieService;
    /**
     * Created once in onCreate and shown by the save handler; the upload and response paths
     * dismiss it, so it must exist before any of them run.
     */
    CustomProgressDialog dialog;
    /**
     * Created anew for each request and dismissed together with dialog when the request ends.
     */
    CustomProgressDialog customDialog;
    RelativeLayout photoButton;
    LinearLayout signUpButton;
    /**
     * Set only by handleCropResult; it decides both which request is sent and whether the response
     * body is stored as the photo.
     */
    boolean imageChange = false;
    /**
     * Once set to true it is never reset, so a later save with no edits still uploads.
     */
    boolean datachange = false, statusChange = false, phoneChange = false;
    SharedPreferences sp;
    EditText name, status, mobile;
    int first;
    /**
     * Taken from the "finish" extra, defaulting to true; when true, leaving the screen also starts
     * DashBoard.
     */
    boolean finishOnBack = true;
    ImageView back;
    Intent intent;
    private ImageView imageView;
    FirebaseAuth firebaseAuth;
    Uri mCropImageUri;
    Uri selectedImage;
    FirebaseUser firebaseUser;

    /**
     * Text read from the form when save is pressed, as opposed to the stored s_user_* values.
     */
    String user_name, user_mobile, user_status, user_image;
    /**
     * Request code for the gallery chooser; onActivityResult treats any code other than uCrop's as
     * a picked image.
     */
    int Image_Request_Code = 200;

    /**
     * Scales the bitmap so its width becomes maxSize and keeps the aspect ratio. For example,
     * 1200x800 with maxSize 500 gives a ratio of 1.5, so the result is 500x333.
     */
    public static Bitmap getResizedBitmapLessThan500KB(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // The ratio is positive for any bitmap with a non-zero size, so the first branch is the
        // one normally taken.
        if (bitmapRatio > 0) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Sends either the image request or the plain request. In both, name and status have the
     * characters - + . ^ : , ' " removed and the mobile number is sent as typed. The imagechange
     * flag is "1" or "0" to tell the two apart.
     */
    private void uploadProfile() {

        if (imageChange) {
            Bitmap bitmap = null;
            try {
                // Reads the full cropped file that handleCropResult saved; selectedImage is
                // non-null here because imageChange is only set next to it.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure the save stops here, but the new text has already been
                // committed to preferences by the save handler.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                return;
            }

            // Produces a Base64 string of a JPEG at quality 50, which is sent as a plain string
            // parameter.
            String image = getStringImage(bitmap);

            // For example, "Ravi, K." is sent as "Ravi K".
            String name = user_name.replaceAll("[-+.^:,'\"]", "");
            String uid = s_user_uid;
            String mobile = user_mobile;
            String status = user_status.replaceAll("[-+.^:,'\"]", "");
            String imagechange = "1";
            String fcmid = UserStatus.getFCMID(this);
            Log.e("Name", name);
            Log.e("uid", uid);
            Log.e("mobile", mobile);
            Log.e("status", status);
            Log.e("imgchange", "1");
            Log.e("fcmid", fcmid);
            adduserImage(image, name, uid, mobile, status, imagechange, fcmid);


        } else {
            String name = user_name.replaceAll("[-+.^:,'\"]", "");
            String uid = s_user_uid;
            String mobile = user_mobile;
            String status = user_status.replaceAll("[-+.^:,'\"]", "");
            // With no new image, the stored photo value is sent back so the server keeps the
            // existing picture.
            String userimage = s_user_image;
            String imagechange = "0";
            String fcmid = UserStatus.getFCMID(this);
            Log.e("uid", uid);
            Log.e("mobile", mobile);
            Log.e("status", status);
            Log.e("imgchange", "0");
            Log.e("userimage", userimage);
            Log.e("fcmid", fcmid);

            adduserPlain(name, uid, mobile, status, imagechange, userimage, fcmid);
        }
    }


    /**
     * Thin wrapper that builds, but does not send, the Retrofit call; adduserImage enqueues it.
     */
    private Call<ResponseBody> userAddImage(String image, String name, String uid, String mobile, String status, String imagechange, String fcmid) {

        return movieService.userAddImage(image, name, uid, mobile, status, imagechange, fcmid);
    }

    private Call<ResponseBody> userAddPlain(String name, String uid, String mobile, String status, String imagechange, String userimage, String fcmid) {

        return movieService.userAddPlain(name, uid, mobile, status, imagechange, userimage, fcmid);
    }

    /**
     * Without a network connection only dialog is dismissed and an error toast is shown; otherwise
     * the request runs asynchronously and its callbacks run on the main thread, where they can
     * touch views and dialogs.
     */
    public void adduserImage(String image, String name, String uid, String mobile, String status, String imagechange, String fcmid) {
        if (UserStatus.isNetworkConnected(this)) {
            customDialog = new CustomProgressDialog(ProfileUpdate.this, getResources().getString(R.string.uploading));
            customDialog.show();
            userAddImage(image, name, uid, mobile, status, imagechange, fcmid).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String string = "";
                    try {
                        // an unsuccessful response carries no body
                        ResponseBody body = response.body();
                        string = body != null ? body.string() : "error";
                    } catch (IOException e) {
                        e.printStackTrace();
                        string = "error";
                    }
                    Log.e("Bingo..", "response :" + string);
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The literal body "error" is also treated as a failure, in the same way as a
                    // missing body or a read failure.
                    if (!string.equals("error")) {
                        // Any other body is stored as the new "photo" value, which onCreate later
                        // passes to Glide to show the picture.
                        if (imageChange) {


                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("photo", string);
                            editor.commit();
                        }

                        Toasty.success(getApplicationContext(), getString(R.string.uploaddone), Toast.LENGTH_SHORT).show();
                        // Success and server error both leave for DashBoard; only onFailure keeps
                        // this screen open.
                        startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
                        finish();
                    } else {
                        Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
                        finish();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a transport failure the screen stays open and both dialogs are
                    // dismissed.
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as adduserImage, but the request carries the existing photo value instead of image
     * data.
     */
    public void adduserPlain(String name, String uid, String mobile, String status, String imagechange, String userimage, String fcmid) {
        if (UserStatus.isNetworkConnected(this)) {
            customDialog = new CustomProgressDialog(ProfileUpdate.this, getResources().getString(R.string.uploading));
            customDialog.show();
            userAddPlain(name, uid, mobile, status, imagechange, userimage, fcmid).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String string = "";
                    try {
                        // an unsuccessful response carries no body
                        ResponseBody body = response.body();
                        string = body != null ? body.string() : "error";
                    } catch (IOException e) {
                        e.printStackTrace();
                        string = "error";
                    }
                    Log.e("Bingo..", "response :" + string);
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!string.equals("error")) {
                        // uploadProfile calls this only when imageChange is false, so this branch
                        // runs only if a crop finished while the request was in flight.
                        if (imageChange) {


                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("photo", string);
                            editor.commit();
                        }

                        Toasty.success(getApplicationContext(), getString(R.string.uploaddone), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
                        finish();
                    } else {
                        Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Base64.DEFAULT adds line breaks to the output, so the receiving side must accept wrapped
     * Base64.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Opens a chooser over the device's image collection; the picked URI comes back through
     * onActivityResult under Image_Request_Code.
     */
    public void imageButtonClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_image)), Image_Request_Code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uCrop returns through this same callback, so its request code is checked first; a
        // cancelled crop does nothing and leaves imageChange unchanged.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK && data != null)
                handleCropResult(data);
        } else {
            // A picked image only moves to cropping when both the intent and its data URI are
            // present.
            if (resultCode == RESULT_OK && null != data

                    && null != data.getData()) {
                Uri pickedImage = data.getData();

                if (pickedImage != null) {
                    startCrop(pickedImage);
                } else {
                    Toast.makeText(this, "So", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    /**
     * Points selectedImage at the cropped file and shows it as a preview; if an exception is
     * thrown it is only logged.
     */
    private void handleCropResult(Intent result) {

        try {

            selectedImage = UCrop.getOutput(result);
            // Set after selectedImage is assigned, so the upload path never reads an image without
            // a source.
            imageChange = true;

            imageView.setImageURI(selectedImage);
        } catch (Exception e) {

            Log.e("onActivityResult()", e.toString());

        }
    }

    private void startCrop(@NonNull Uri uri) {
        // A fixed name in the cache directory, so each crop overwrites the file from the previous
        // one.
        String destinationFileName = "woi" + ".jpg";
        // The crop frame starts square; advancedConfig turns on free-style cropping, so the user
        // can still resize the frame.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName))).withAspectRatio(1.0F, 1.0F);
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    /**
     * Both values are the constant 800, which passes the greater-than-10 check, so crop output is
     * always capped at 800x800 pixels.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {

        try {
            int ratioX = Integer.valueOf(800);
            int ratioY = Integer.valueOf(800);
            if (ratioX > 10 && ratioY > 10) {
                uCrop = uCrop.withMaxResultSize(ratioX, ratioY);
            }

        } catch (NumberFormatException e) {
            Log.e("SS", "Number please", e);
        }

        return uCrop;
    }

    /**
     * uCrop writes the crop as a JPEG at quality 50, and getStringImage compresses it again at
     * quality 50 before upload.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        return uCrop.withOptions(options);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen; DashBoard is then started only when the
        // caller asked for it through the "finish" extra.
        super.onBackPressed();
        if (finishOnBack) {
            startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
        }

    }

    private static final int PERMISSION_REQUEST_CODE = 1;
    String wantPermission = Manifest.permission.READ_PHONE_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);
        // The window fills the screen in both directions.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Builds the service from the app's Retrofit setup; every upload goes through
        // movieService.
        RetrofitManager retrofitManager = new RetrofitManager(this);

        movieService = retrofitManager.getRetrofit().create(MovieServiceOld.class);

        firebaseAuth = FirebaseAuth.getInstance();

        firebaseUser = firebaseAuth.getCurrentUser();


        intent = getIntent();
        // A missing "finish" extra counts as true, matching the back arrow and back key behaviour.
        finishOnBack = intent.getBooleanExtra("finish", true);
        first = intent.getIntExtra("first", 0);
        dialog = new CustomProgressDialog(this, "Loading");
        name = (EditText) findViewById(R.id.username_edittext);
        status = (EditText) findViewById(R.id.status_edittext);
        mobile = (EditText) findViewById(R.id.phone_edittext);
        signUpButton = (LinearLayout) findViewById(R.id.signup_button);
        photoButton = (RelativeLayout) findViewById(R.id.image_view_edit_activity_name_edit_photo);
        imageView = (ImageView) findViewById(R.id.profile_picture);


        // Every key is read with an empty-string default, so the equals checks in the save handler
        // never meet null.
        sp = getSharedPreferences("newuser", MODE_PRIVATE);

        s_user_name = sp.getString("name", "");
        s_user_image = sp.getString("photo", "");
        s_user_mobile = sp.getString("mobile", "");
        s_user_status = sp.getString("status", "");

        // The uid is sent unchanged with every update.
        s_user_uid = sp.getString("uid", "");


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishOnBack) {
                    startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
                }
                finish();
            }
        });

        // The placeholder shows while the stored photo loads, and also when no photo is stored.
        RequestOptions options = RequestOptions
                .centerCropTransform()
                .placeholder(R.drawable.placeholder)
                .priority(Priority.HIGH);
        GlideImageLoader imageLoader = new GlideImageLoader(imageView);
        imageLoader.loadSimple(s_user_image, options);

        name.setText(s_user_name);
        status.setText(s_user_status);
        mobile.setText(s_user_mobile);

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageButtonClick();
            }
        });


        // Validation checks the fields in order (name, then status, then mobile), and only the
        // first empty one is marked.
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                user_name = name.getText().toString();
                user_status = status.getText().toString();

                user_mobile = mobile.getText().toString();

                if (!s_user_name.equals(user_name) || !s_user_mobile.equals(user_mobile) || !s_user_status.equals(user_status)) {
                    datachange = true;
                }
                if (user_name.length() == 0) {
                    name.setError(getString(R.string.empty));
                } else if (user_status.length() == 0) {
                    status.setError(getString(R.string.empty));
                } else if (user_mobile.length() == 0) {
                    mobile.setError(getString(R.string.empty));
                } else {

                    if (!s_user_name.equals(user_name) || !s_user_mobile.equals(user_mobile) || !s_user_status.equals(user_status)) {
                        datachange = true;
                    }


                    // The new text is committed before the upload starts, so preferences keep the
                    // edits even if the request later fails.
                    if (imageChange || datachange) {
                        dialog.show();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("name", user_name);
                        editor.putString("mobile", user_mobile);
                        editor.putString("status", user_status);

                        editor.commit();
                        uploadProfile();
                    } else {

                        // With nothing changed, no request is sent and the user returns straight
                        // to DashBoard.
                        startActivity(new Intent(ProfileUpdate.this, DashBoard.class));
                        finish();
                    }

                }

            }

        });


    }


}
