/*
 * Lets a signed-in user write a text status, pick a category from a bottom sheet and upload it.
 * onCreate wires the views, pre-fills the editor with plain text shared through an ACTION_SEND
 * intent, and starts a pulsing animation on the post button. The bottom sheet reports the chosen
 * category through getCategory, which sets cat, catname and catimage. The post button then checks
 * the category and text length and calls addNewPost, which sends the text through the Retrofit
 * service and opens DashBoard with a tab index that depends on the server reply.
 */
package com.callavio.kannadastatus;

import es.dmoral.toasty.Toasty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Priority;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.Fragments.BottomSheetCat;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.ui.AutoFitEditText;
import com.callavio.kannadastatus.ui.CustomProgressDialog;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.CategoryCallback;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.IOException;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostText extends AppCompatActivity implements CategoryCallback {

    /**
     * Sent to the server as the posttype argument, and the post button only submits while it
     * equals 1.
     */
    public int postType = 1;
    SharedPreferences sp;
    CustomProgressDialog customDialog;
    Intent intent;
    TextView profileTitle, catTextView;
    AutoFitEditText postText;
    LinearLayout imageUpload, gifUpload, layout, linearLayout, post_button;
    CardView catview;
    /**
     * Category id set by getCategory, 0 until a category is picked; the post button gates on
     * catname rather than on this value.
     */
    int cat;
    String catname, catimage;
    ImageView profileImage, catImageView, back;
    DataBaseHelper dataBaseHelper;
    String s_user_name, s_user_image, s_user_mobile, s_user_status;
    public CategoryCallback callback;
    private Toolbar toolbar;
    /**
     * Returns an unstarted Call, so movieService must already be built in onCreate before this is
     * used.
     */
    private Call<ResponseBody> postStatus( int cat, int posttype, String user_id, String str) {
        return movieService.postStatus(cat, posttype, user_id, str);
    }

    /**
     * When UserStatus reports no network connection, the method returns without a request or any
     * message.
     */
    public void addNewPost( final int cat) {
        if (UserStatus.isNetworkConnected(this)) {
            // Kept in a field so the asynchronous callbacks below can dismiss the same dialog.
            customDialog = new CustomProgressDialog(this, getResources().getString(R.string.uploading));
            customDialog.show();
            // enqueue runs the request off the main thread, and on Android Retrofit delivers
            // onResponse and onFailure back on the main thread, so the callbacks can touch views
            // and start activities.
            postStatus(cat, postType, user.getUid(), postText.getText().toString()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Stays "error" when the body is null or reading it throws, which routes the
                    // reply to the error branch below.
                    String json = "error";

                    try {
                        if (response.body() != null)
                            json = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Log.e("Bingo..", "response :" + json);
                    if (customDialog.isShowing())
                        customDialog.dismiss();
                    Intent intent = new Intent(PostText.this, DashBoard.class);
                    // Only a body exactly equal to "DONE" counts as success; for example "DONE\n"
                    // or "done" shows the error toast and opens tab 1.
                    if (json.equals("DONE")) {
                        Toasty.success(getApplicationContext(), getString(R.string.uploaddone), Toast.LENGTH_SHORT).show();
                        // The "fragment" extra passed to DashBoard is 4 after a successful upload
                        // and 1 otherwise.
                        intent.putExtra("fragment", 4);
                    } else {
                        Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                        intent.putExtra("fragment", 1);
                    }
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back
                    // on the dashboard cannot return to this editor; finish() also closes this
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    // On a transport failure the user stays on this screen with the text intact
                    // and can press post again.
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    if (customDialog.isShowing())
                        customDialog.dismiss();
                }
            });
        }
    }


    private FirebaseAuth mAuth;
    FirebaseUser user;
    MovieServiceOld movieService;
    RelativeLayout selectCat;

    @Override
    public void getCategory( int catId, String categoryName, String categoryImage) {
        Log.e("Category", catId + categoryName + categoryImage);
        cat = catId;
        catname = categoryName;
        catimage = categoryImage;
        if (categoryName != null && !categoryName.isEmpty()) {
            catview.setVisibility(View.VISIBLE);
            catTextView.setText(categoryName);
            // The placeholder drawable is shown while the image loads and again if loading fails.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);

            new GlideImageLoader(catImageView).loadSimple(categoryImage, requestOptions);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_post);


        // Built first, because addNewPost depends on this service.
        movieService = new RetrofitManager(this).getRetrofit().create(MovieServiceOld.class);
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        // Without a signed-in user this sends the user to login and finishes, but the rest of
        // onCreate still runs and post_button would call user.getUid() on a null user if reached.
        if (user == null) {
            Toasty.warning(getApplicationContext(), getResources().getString(R.string.loginfirst), Toast.LENGTH_SHORT, true).show();
            Intent intent = new Intent(this, NewLogin.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            finish();
        }

        // Passed to BottomSheetCat so that its selection arrives in getCategory.
        callback = this;
        intent = getIntent();
        // Profile values come from the "newuser" preferences and default to "" when absent; only
        // the name and photo are displayed on this screen.
        sp = getSharedPreferences("newuser", Context.MODE_PRIVATE);
        s_user_name = sp.getString("name", "");
        s_user_image = sp.getString("photo", "");
        s_user_mobile = sp.getString("mobile", "");
        s_user_status = sp.getString("status", "");
        catview = findViewById(R.id.cat);
        catTextView = findViewById(R.id.catname);
        catImageView = findViewById(R.id.catimage);
        selectCat = findViewById(R.id.selectcat);
        back = findViewById(R.id.backView);
        layout = findViewById(R.id.up);
        linearLayout = findViewById(R.id.in);
        profileTitle = findViewById(R.id.profile_title);
        post_button = findViewById(R.id.post_button);
        profileImage = findViewById(R.id.profile_image);
        postText = findViewById(R.id.posttext);
        // Sets the lower bound that AutoFitEditText may shrink the text to as the content grows.
        postText.setMinTextSize(50);

        // The hint text is taken from the config object returned by UserStatus.getConfig.
        postText.setHint(UserStatus.getConfig(this).getPoststring());
        final String action = intent.getAction();
        final String type = intent.getType();
        dataBaseHelper = new DataBaseHelper(this);

        final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);

        final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        // zoomout and zoomin each start the other when they end, so the button keeps pulsing for
        // as long as the activity shows it.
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
            public void onClick( View v) {
                final BottomSheetCat launcherFrag = new BottomSheetCat(callback);
                launcherFrag.show(getSupportFragmentManager(), "BottomSheet Fragment");
            }
        });
        // Only a send intent with type exactly "text/plain" and a non-null EXTRA_TEXT pre-fills
        // the editor; any other action or type opens an empty editor.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null) {
                    // Update UI to reflect text being shared
                    postText.setText(sharedText);

                }
            }
        }


        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);

        new GlideImageLoader(profileImage).loadSimple(s_user_image, requestOptions);
        post_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // Checks run in order: category first, then postType, then text length. Empty text
                // gets an inline error, and 1 to 30 characters show the length toast. For example,
                // 30 characters are rejected and 31 are uploaded.
                if (catname != null && !catname.isEmpty()) {
                    if (postType == 1) {
                        if (postText.getText().length() > 0) {
                            if (postText.getText().length() > 30) {

                                addNewPost(cat);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.messagelimit), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // An inline error on the field, shown only when it contains no text at
                            // all.
                            postText.setError("Enter Some Text");
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.messagecat), Toast.LENGTH_LONG).show();
                }
            }

        });

        // The back arrow simply finishes this activity, discarding any unsent text and category.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                finish();
            }
        });
        // Shows the stored user name, which is empty when the preference was never saved.
        profileTitle.setText(s_user_name);


    }

}
