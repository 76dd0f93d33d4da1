/*
 * Collects an image path and a category, uploads the file with progress reports, and then posts
 * the uploaded address as a status. The path comes from the intent, a share or the picker and is
 * kept in picturePath. The category arrives through the CategoryCallback from a bottom sheet.
 * Upload progress comes back through ProgressRequestBody callbacks, and the server's reply arrives
 * as an EventBus event that only acts while the progress dialog is showing. A second Retrofit call
 * posts the status, after which DashBoard is restarted as a new task on tab 4 after success or tab
 * 1 otherwise.
 */
package com.callavio.kannadastatus;

import es.dmoral.toasty.Toasty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.Fragments.BottomSheetCat;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.CategoryCallback;
import com.callavio.kannadastatus.utils.ImageUtil;
import com.callavio.kannadastatus.utils.UserStatus;
import com.callavio.kannadastatus.vidup.EventModel;
import com.callavio.kannadastatus.vidup.NetworkCallNew;
import com.callavio.kannadastatus.vidup.PostDataVideoNew;
import com.callavio.kannadastatus.vidup.ProgressRequestBody;

import java.io.IOException;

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
 * Posts an image: a picked one, one shared with ACTION_SEND image/*, or the saved card whose path
 * CustomStatus passes as "quote". The file is uploaded first; its address is then posted as a
 * type 2 status in the chosen category.
 */
public class PostImage extends AppCompatActivity implements CategoryCallback, ProgressRequestBody.UploadCallbacks {

    /**
     * Sent both as the upload's post type and as the status type in addNewPost.
     */
    public int postType = 2;
    /**
     * Holds this activity so the click listener can pass it to the category sheet.
     */
    public CategoryCallback callback;
    /**
     * The request code that onActivityResult matches against.
     */
    private int PICK_IMAGE = 1001;
    /**
     * Empty means no image has been chosen yet; the post button checks this before uploading.
     */
    String picturePath = "";
    int cat;
    String catname, catimage;
    ImageView mainImage, catImageView;
    TextView catTextView;
    RelativeLayout selectCat;
    Button post_button;
    FirebaseUser user;
    private FirebaseAuth mAuth;
    MovieServiceOld movieService;
    private ProgressDialog mProgressDialog;

    /**
     * Called by the category sheet. cat is always stored, but the label and picture change only
     * when the name is non-empty. An empty name also blocks the post button.
     */
    @Override
    public void getCategory(int id, String name, String imgUrl) {
        Log.e("Category", id + name + imgUrl);
        cat = id;
        catname = name;
        catimage = imgUrl;
        if (catname != null && !catname.isEmpty()) {
            catTextView.setText(catname);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .priority(Priority.HIGH);
            new GlideImageLoader(catImageView).loadSimple(catimage, requestOptions);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Moves the horizontal dialog's bar. It relies on uploadImage having created mProgressDialog
     * first.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        mProgressDialog.setProgress(percentage);
    }

    @Override
    public void uploadStart() {

    }

    /**
     * The upload's reply: {"status": "1", "image": thumbnail, "video": uploaded file} or
     * {"status": "0", "msg": why}. Any other reply ends the upload as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel eventModel) {
        // Events with other tags are ignored. Because of the dialog check, a reply that arrives
        // after the dialog has closed does nothing.
        if (eventModel.isTagMatchWith("response")) {
            Log.e("This is Response", "Response from Server:\n" + eventModel.getMessage());
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                try {
                    JSONObject jsonObject = new JSONObject(eventModel.getMessage());
                    // Only the "video" field is posted. On success the dialog stays up until
                    // addNewPost's call finishes.
                    if (jsonObject.getString("status").equals("1")) {
                        addNewPost(cat, jsonObject.getString("video"));
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private Call<ResponseBody> postStatus(int cat, int posttype, String user_id, String str) {
        return movieService.postStatus(cat, posttype, user_id, str);
    }

    public void addNewPost(int catId, String imagePath) {
        // user is non-null here, because onCreate returns early when no one is signed in.
        postStatus(catId, postType, user.getUid(), imagePath).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String json;
                try {
                    ResponseBody body = response.body();
                    json = body != null ? body.string() : "error";
                } catch (IOException e) {
                    e.printStackTrace();
                    json = "error";
                }
                Log.e("Bingo..", "response :" + json);
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Intent intent = new Intent(PostImage.this, DashBoard.class);
                // Only a body of exactly "DONE" counts as success. Any other text, including
                // "error" from a missing or unreadable body, sends the user to tab 1.
                if (json.equals("DONE")) {
                    Toasty.success(getApplicationContext(), getString(R.string.uploaddone), Toast.LENGTH_SHORT).show();
                    intent.putExtra("fragment", 4);
                } else {
                    Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                    intent.putExtra("fragment", 1);
                }
                // Clearing the task leaves DashBoard as the only screen, so back does not return
                // to this form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The form keeps its image and category, so posting can be tried again.
                Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Stores the path that the post button and the upload read, and shows the file decoded at full
     * size.
     */
    public void showImage(String path) {
        picturePath = path;
        mainImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_image)), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, leaves the current image in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            showImage(ImageUtil.getPathImage(this, data.getData()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_image);
        movieService = new RetrofitManager(this).getRetrofit().create(MovieServiceOld.class);
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        // Without a signed-in user, the screen opens NewLogin and returns before any view or
        // listener is set up.
        if (user == null) {
            Toasty.warning(getApplicationContext(), getResources().getString(R.string.loginfirst), Toast.LENGTH_SHORT, true).show();
            startActivity(new Intent(this, NewLogin.class));
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            finish();
            return;
        }
        callback = this;
        mainImage = findViewById(R.id.image);
        catTextView = findViewById(R.id.catname);
        catImageView = findViewById(R.id.catimage);
        selectCat = findViewById(R.id.selectcat);
        post_button = findViewById(R.id.post_button);

        selectCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetCat bottomSheetCat = new BottomSheetCat(callback);
                bottomSheetCat.show(getSupportFragmentManager(), "BottomSheet Fragment");
            }
        });
        mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });

        // The card saved by CustomStatus, then an image shared from another app; with neither,
        // the picker opens at once.
        Intent intent = getIntent();
        String quote = intent.getStringExtra("quote");
        if (quote != null) {
            showImage(quote);
        } else if (Intent.ACTION_SEND.equals(intent.getAction()) && intent.getType() != null
                && intent.getType().startsWith("image/")) {
            // A share without EXTRA_STREAM shows nothing and does not open the picker; the user
            // must tap the image to pick one.
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                showImage(ImageUtil.getPathImage(this, imageUri));
            }
        } else {
            pickImage();
        }

        post_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: image, then category name, then network. The upload starts
                // only when all three pass.
                if (picturePath.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_image), Toast.LENGTH_LONG).show();
                } else if (catname == null || catname.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.messagecat), Toast.LENGTH_LONG).show();
                } else if (UserStatus.isNetworkConnected(PostImage.this)) {
                    uploadImage();
                } else {
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The reply comes back in onEvent while the dialog is showing.
     */
    public void uploadImage() {
        // A new dialog is made on each upload. Its showing state is what onEvent checks before
        // acting on the reply.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // The data sent with the file carries the post type, the category, the value 1 and the
        // user id. This activity serves as both the context and the progress listener.
        NetworkCallNew.imageUploadNew(picturePath, new PostDataVideoNew(postType, cat, 1, user.getUid()), this, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onEvent is registered only between onStart and onStop, so replies reach it only while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
