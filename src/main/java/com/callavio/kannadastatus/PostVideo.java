/*
 * Lets a signed-in user pick an MP4 video, choose a category and publish the video in two stages.
 * onCreate wires the views and opens the video picker at once. onActivityResult shows a thumbnail
 * of the chosen file, and getCategory, called back by the category bottom sheet, records the
 * category. The post button runs uploadVideo, which sends the file through NetworkCallNew while a
 * progress dialog is shown. onEvent receives the server reply as an EventBus event and passes the
 * returned URLs to addNewPost, which registers the post through Retrofit and restarts the task at
 * DashBoard.
 */
package com.callavio.kannadastatus;

import es.dmoral.toasty.Toasty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.Fragments.BottomSheetCat;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.mediapicker.utils.AppUtil;
import com.callavio.kannadastatus.ui.CustomProgressDialog;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.CategoryCallback;
import com.callavio.kannadastatus.utils.ImageUtil;
import com.callavio.kannadastatus.utils.UserStatus;
import com.callavio.kannadastatus.vidup.EventModel;
import com.callavio.kannadastatus.vidup.NetworkCallNew;
import com.callavio.kannadastatus.vidup.PostDataVideoNew;
import com.callavio.kannadastatus.vidup.ProgressRequestBody;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own CategoryCallback and upload-progress listener, so one instance receives
 * both the category choice and the upload percentage.
 */
public class PostVideo extends AppCompatActivity implements CategoryCallback, ProgressRequestBody.UploadCallbacks {
    /**
     * Set to this in onCreate so the anonymous click listener can hand the activity to
     * BottomSheetCat; inside that listener, this would mean the listener.
     */
    public CategoryCallback callback;
    private Bitmap bitmap;
    Uri imageUri;
    LinearLayout layout;
    LinearLayout linearLayout;
    LinearLayout post_button;
    LinearLayout gifUpload;
    LinearLayout imageUpload;
    RelativeLayout selectImage, selectCat;
    FrameLayout imageView;
    TextView profileTitle, catTextView;
    ImageView back, profileImage, closeImage, mainImage, catImageView;
    Intent intent;
    /**
     * Filled only by getCategory. cat is the id later sent by addNewPost, and a null or empty
     * catname makes the post button refuse to upload.
     */
    int cat;
    String catname, catimage;

    @Override
    public void getCategory(int id, String name, String imgUrl) {
        Log.e("Category", id + name + imgUrl);
        cat = id;
        catname = name;
        catimage = imgUrl;
        if (catname != null && !catname.isEmpty()) {
            catview.setVisibility(View.VISIBLE);
            catTextView.setText(catname);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .priority(Priority.HIGH);
            new GlideImageLoader(catImageView).loadSimple(catimage, requestOptions);
        }
    }

    /**
     * 2 by default and after an image is shared in, 3 after a video is picked. The same value goes
     * into the upload body and into the Retrofit post call.
     */
    public int postType = 2;
    FirebaseUser user;
    private com.google.firebase.auth.FirebaseAuth mAuth;
    DataBaseHelper dataBaseHelper;

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgressUpdate(int percentage) {
        // The upload callbacks only start after uploadVideo has created mProgressDialog. The
        // dialog keeps its default maximum of 100, so a value of 50 fills half the bar.
        mProgressDialog.setProgress(percentage);
    }

    @Override
    public void uploadStart() {

    }
    /**
     * Runs on the main thread, so the toasts and addNewPost may touch the UI. Only events tagged
     * "response" are handled, and only while the upload dialog is showing, which ties the reply to
     * an upload this screen started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel eventModel) {
        if(eventModel.isTagMatchWith("response")){
            Log.e("This is Response","Response from Server:\n"+eventModel.getMessage());
            if (mProgressDialog!=null && mProgressDialog.isShowing()){
                try {
                    JSONObject jsonObject=new JSONObject(eventModel.getMessage());
                    // getString yields a string for either a numeric or a quoted status, so both 1
                    // and "1" parse to 1. Any status other than 0 or 1 is ignored and the dialog
                    // stays open.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    if(status==0){// Failed
                        Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
                    }else if(status==1){// Success
                        String image = jsonObject.getString("image");
                        String video= jsonObject.getString("video");
                        Log.e("Data","Image:"+image+"\nVideo:"+video);
                        // Both URLs must contain the server_url string followed by
                        // "uploads/videos/". For example, with S as that string, image
                        // S+"uploads/videos/a.jpg" and video S+"uploads/videos/a.mp4" pass, and a
                        // URL on another host does not.
                        if(image.contains(getString(R.string.server_url) + "uploads/videos/") &&
                                video.contains(getString(R.string.server_url) + "uploads/videos/")){
                            Log.e("Inside","Image:");
                            addNewPost(cat,video,image);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ProgressDialog mProgressDialog;
    SharedPreferences sp;
    Uri videoUri;
    private Toolbar toolbar;
    CustomProgressDialog customDialog;
    CardView catview;
    MovieServiceOld movieService;

    /**
     * Thin wrapper over the Retrofit service. The argument order is passed straight through to
     * MovieServiceOld.postVideo.
     */
    private Call<ResponseBody> postVideo( int id, int postType, String userId, String thumbnail, String vid, String time) {
        return movieService.postVideo( id, postType, userId, thumbnail, vid, time);
    }

    /**
     * Second stage of publishing: registers the uploaded file URLs with the category, post type
     * and Firebase uid. With no network the call is skipped and the progress dialog stays as it
     * is. A reply reopens DashBoard, while a failure only toasts and dismisses the dialog.
     */
    public void addNewPost(int catId, String fullVideoPath, String fullThumbnailPath) {

        if (UserStatus.isNetworkConnected(PostVideo.this)) {

            // The current time in milliseconds is sent as a decimal string.
            Call<ResponseBody> newPost = postVideo( catId, postType, user.getUid(), fullVideoPath, fullThumbnailPath, "" + new Date().getTime());
            newPost.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    String responseString;
                    try {
                        ResponseBody body = response.body();
                        // A null body, which Retrofit gives for non-2xx replies, or a read error
                        // both become "error" and so take the failure branch below.
                        responseString = body != null ? body.string() : "error";
                    } catch (IOException e) {
                        e.printStackTrace();
                        responseString = "error";
                    }
                    Log.e("Bingo..","response :"+responseString);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Intent intent = new Intent(PostVideo.this, DashBoard.class);
                    // Only the exact body "DONE" counts as success. Success opens DashBoard with
                    // fragment extra 4, and anything else uses fragment extra 1.
                    if (responseString.equals("DONE")) {
                        Toasty.success(getApplicationContext(),getString(R.string.uploaddone), Toast.LENGTH_SHORT).show();
                        intent.putExtra("fragment", 4);
                    }else {
                        Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                        intent.putExtra("fragment", 1);
                    };

                    // NEW_TASK together with CLEAR_TASK empties the back stack, so DashBoard
                    // becomes the root and Back cannot return to this finished screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PostVideo.this.startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });


        }
    }

    /**
     * Shows a full-screen-kind frame from the video file at the given path. ThumbnailUtils returns
     * null when no frame can be read, which leaves the ImageView empty.
     */
    public void createVideoThumbNail(String picturePath) {
        Log.e("Path",picturePath);
        mainImage.setImageBitmap(ThumbnailUtils.createVideoThumbnail(picturePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RequestCode",""+resultCode);
        Log.e("RequestCode",""+requestCode);
        if (requestCode == PICK_VIDEO && data != null) {
            imageUri = data.getData();
            picturePath = ImageUtil.getPathImage(this,imageUri);
            String type = AppUtil.getFileType(picturePath);
            Log.e("File Path", " " + picturePath);
            // videoUri is built from the resolved path. It feeds the preview dialog and is the
            // condition that enables the post button.
            videoUri = Uri.fromFile(new File(picturePath));
            try {
                Log.e("Video", type);
                // Only the "Video" type changes the UI and sets postType to 3. Other types leave
                // the picker area visible. Exceptions thrown here are logged and swallowed.
                switch (type) {
                    case "Video":
                        selectImage.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        createVideoThumbNail(picturePath);
                        Log.e("Picture Actual Path", picturePath);
                        postType = 3;
                        break;
                }
            } catch (Exception e) {
                Log.e("onActivityResult()", e.toString());
            }
        } else {
            Log.i("VideoPicker", "resultCode: " + resultCode);
            if (resultCode == RESULT_CANCELED) {
                Log.i("VideoPicker", "User cancelled");
            }
        }
    }
    /**
     * Request code 1002 links startActivityForResult with the check in onActivityResult.
     */
    private int PICK_VIDEO = 1002;


    String s_user_name;
    String s_user_image;
    String s_user_mobile, s_user_status;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    String picturePath = "";

    /**
     * Static accessor that returns the instance's PICK_VIDEO, used by the select-area listener.
     */
    static int getPickVideo(PostVideo p) {
        return p.PICK_VIDEO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_post);
        movieService = (new RetrofitManager(this)).getRetrofit().create(MovieServiceOld.class);
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();

        // Without a signed-in user the activity sends the user to NewLogin and finishes. The rest
        // of onCreate still runs in that call.
        if (user == null) {
            Toasty.warning(getApplicationContext(), this.getResources().getString(R.string.loginfirst), Toast.LENGTH_SHORT, true).show();
            startActivity(new Intent(this, NewLogin.class));
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            finish();
        }
        callback = this;
        intent = getIntent();
        // Profile values cached in the "newuser" preferences; a missing key gives "", so the title
        // and profile image may be blank.
        sp = getSharedPreferences("newuser", Context.MODE_PRIVATE);
        s_user_name = sp.getString("name", "");
        s_user_image = sp.getString("photo", "");
        s_user_mobile = sp.getString("mobile", "");
        s_user_status = sp.getString("status", "");
        selectImage = (RelativeLayout) findViewById(R.id.selectImage);
        imageView = (FrameLayout) findViewById(R.id.imageView);
        mainImage = (ImageView) findViewById(R.id.image);
        closeImage = (ImageView) findViewById(R.id.clear);
        catview = (CardView) findViewById(R.id.cat);
        catTextView = (TextView) findViewById(R.id.catname);
        catImageView = (ImageView) findViewById(R.id.catimage);
        selectCat = (RelativeLayout) findViewById(R.id.selectcat);
        back = (ImageView) findViewById(R.id.backView);
        layout = (LinearLayout) findViewById(R.id.up);
        linearLayout = (LinearLayout) findViewById(R.id.in);
        profileTitle = (TextView) findViewById(R.id.profile_title);
        post_button = (LinearLayout) findViewById(R.id.post_button);


        final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        // zoomout ends by starting zoomin and zoomin ends by starting zoomout, so the post button
        // pulses for as long as the view lives.
        post_button.startAnimation(zoomout);
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post_button.startAnimation(zoomout);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post_button.startAnimation(zoomin);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        selectCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // The bottom sheet receives callback, so the chosen category arrives in
               // getCategory.
               BottomSheetCat bottomSheetCat = new BottomSheetCat(callback);
                    bottomSheetCat.show(getSupportFragmentManager(),
                            "BottomSheet Fragment");

            }
        });

        profileImage = (ImageView) findViewById(R.id.profile_image);
        String action = intent.getAction();
        String type = intent.getType();
        dataBaseHelper = new DataBaseHelper(this);
        // This local intent shadows the intent field, so the ACTION_SEND handling below must read
        // the launch intent through this.intent. The picker opens immediately, so the screen first
        // appears behind the chooser.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/mp4");
        startActivityForResult(Intent.createChooser(intent, "Please Select Video"), PICK_VIDEO);
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/mp4");
                startActivityForResult(Intent.createChooser(intent, "Please Select Video"), getPickVideo(PostVideo.this));
            }
        });
        mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog that plays the selected video from videoUri; the OK button closes
                // it.
                final Dialog dialog = new Dialog(PostVideo.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.introvid);
                dialog.show();
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.copyFrom(dialog.getWindow().getAttributes());
                dialog.getWindow().setAttributes(params);
                VideoView videoView = (VideoView) dialog.findViewById(R.id.videoView);
                Button ok= (Button) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                videoView.setVideoURI(videoUri);
                videoView.start();
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the preview, hides the category card and shows the picker area again.
                // Blanking catname forces a new category choice before posting.
                if (imageView.getVisibility() == View.VISIBLE) {
                    mainImage.setImageResource(0);
                    imageView.setVisibility(View.GONE);
                    catview.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    imageUri = null;
                    bitmap = null;
                    catname = "";
                }
            }
        });
        // When another app shares an image, the image is decoded from the EXTRA_STREAM Uri and
        // shown in the preview with postType 2. The decode only runs if no bitmap is held yet.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                imageUri = this.intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    try {
                        if (bitmap == null) {
                            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                        }

                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        selectImage.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        mainImage.setImageBitmap(bitmap);
                        postType = 2;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .priority(Priority.HIGH);

        // Loads the cached profile photo URL with the same placeholder-and-error options used for
        // the category image.
        new GlideImageLoader(profileImage).loadSimple(s_user_image, requestOptions);
        post_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until a video has been picked. With a video but no category
                // it shows the category message instead of uploading.
                if (videoUri!=null) {
                    if (catname == null || catname.isEmpty()){
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.messagecat), Toast.LENGTH_LONG).show();
                    }else {
                        uploadVideo(postType);
                    }

                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        profileTitle.setText(s_user_name);

    }

    public void uploadVideo(int postType) {
        // Shows a horizontal, non-indeterminate dialog that outside touches cannot cancel, so
        // progress updates and onEvent can find it showing. It then starts the file upload of
        // picturePath with the current postType.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("Video Upload");
        mProgressDialog.setMessage("Uploading Video");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // The reply is handled in onEvent when it is posted with the tag "response".
        NetworkCallNew.VideoUploadNew(picturePath,new PostDataVideoNew(1,postType,1,"sss"), this, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started. A reply posted after onStop is
        // not delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop so the stopped activity does not keep receiving events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
