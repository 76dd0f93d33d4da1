/*
 * Shows one user's profile screen. The header holds the avatar, name, status and post, like, share
 * and follower counters, with follow, report or settings, and share actions, and below it sit a
 * banner ad and a one-page pager holding a UserAllStatus list. onCreate compares the "uid" extra
 * with the signed-in Firebase uid to tell the user's own profile from another user's. The own
 * profile fills the header from the "newuser" SharedPreferences and fetches only the counters
 * (current=1), while another user's profile fetches everything (current=0). Follow state is read
 * from and written to the local DataBaseHelper first, then sent to the server through
 * movieService, which onCreate must build before any network helper runs.
 */
package com.callavio.kannadastatus;

import androidx.transition.Transition;

import es.dmoral.toasty.Toasty;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.Fragments.MainImageNew;
import com.callavio.kannadastatus.Fragments.UserAllStatus;
import com.callavio.kannadastatus.Fragments.VideoFeed;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.UserDetail;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import okhttp3.ResponseBody;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for a profile page. Much of its state sits in package-private fields that onCreate
 * assigns once, and the listeners and callbacks read them later.
 */
public class UserProfile extends AppCompatActivity {

    public static final int version = 1;
    /**
     * Fade length in milliseconds for the compact top header, passed to startImageAnimation.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * The compact header fades in once the app bar has collapsed by at least 80% of its scroll
     * range, and fades out again below that.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f;
    static int fabPosition = 1;
    /**
     * True when another user's profile is shown. Both setting buttons then open the report dialog
     * instead of SettingActivity.
     */
    boolean activereport = false;
    /**
     * Report reason from 1 to 5, written by the dialog's radio listener and read when the report
     * is sent.
     */
    int report_type = 1;
    LinearLayout shareapp, shareapptop, setting, settingtop;
    /**
     * uid is the profile being shown, taken from the "uid" intent extra. uname is the collapsing
     * toolbar title.
     */
    String uid = "", uname = "";
    /**
     * s_user_uid ends up as the Firebase uid of the signed-in user, or "" when nobody is signed
     * in.
     */
    String s_user_uid, s_user_name, s_user_image, s_user_mobile, s_user_status;
    ImageView imageBack, followtop;
    CircleImageView userimage, userimagetop, edit;
    TextView username, username_top, userstatus;
    ImageView settingimage, settingtopimage;
    TextView totalpost, totallikes, totalshares, followers, following;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Intent intent;
    SharedPreferences sp;
    FirebaseUser user;
    private FirebaseAuth mAuth;
    Toolbar toolbar;
    int total_post, total_like, total_share, total_followers, total_following;
    ConstraintLayout topview;
    FrameLayout follow;
    TextView followtxt;
    /**
     * Category id from the "cat" extra, default 1. The value 1111 selects a fixed string instead
     * of a database lookup.
     */
    int cat;
    private ViewPager mViewPager;
    VideoFeed allVideo;
    MainImageNew allImage;
    UserAllStatus allStatus;
    String catname;
    FloatingActionButton fab;
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;
    private RetrofitManager retrofitManager;
    ViewPagerAdapter adapter;
    DataBaseHelper dataBaseHelper;
    /**
     * Records whether the compact header is currently faded in, so a fade runs only when the
     * threshold is crossed and not on every scroll event.
     */
    private boolean mIsTheTitleVisible = false;

    private boolean mIsTheTitleContainerVisible = true;

    /**
     * Builds the pager with a single UserAllStatus page whose arguments carry the profile uid and
     * follow=false. It must run after uid has been read from the intent, because the bundle
     * captures its value here.
     */
    private void addTabs(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        allStatus = new UserAllStatus();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("follow", false);
        allStatus.setArguments(bundle);

        adapter.addFrag(allStatus, getResources().getString(R.string.home));
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, using the screen width
     * in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Only builds the call, and the caller enqueues it. movieService is null until onCreate
     * creates it.
     */
    private Call<String> callFollow(String mFollow, String mFollowing, int mType) {
        return movieService.updateFollow(mFollow, mFollowing, mType);
    }

    /**
     * Builds the report request for a given id, reason type and free text. It is not sent until
     * enqueued.
     */
    private Call<ResponseBody> callUpdateReport(String s_msgid, int type, String desc) {
        return movieService.reportUser(s_msgid, type, desc);
    }

    // current: 1 for the signed-in user's own profile, 0 for another user's profile
    private void getUserDetails(String userid, int current) {
        // Without a network connection nothing is sent and the header keeps whatever onCreate
        // already put in it. Retrofit delivers the callback on the main thread, so the views can
        // be updated directly.
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(this)) {
            userDetail(userid, current).enqueue(new Callback<UserDetail>() {
                @Override
                public void onResponse(Call<UserDetail> call, Response<UserDetail> response) {
                    Log.e("Responce", response.toString());
                    UserDetail data = response.body();
                    // An empty body, such as a non-2xx reply, leaves the whole header untouched.
                    if (data == null) {
                        return;
                    }
                    // Only another user's profile takes its name, image and status from the
                    // server. For the own profile, onCreate has already set these from
                    // SharedPreferences, and s_user_name still holds that stored name.
                    if (current == 0) {
                        s_user_image = data.getImage();
                        s_user_name = data.getName();
                        s_user_status = data.getUstatus();
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions = requestOptions.placeholder(R.drawable.placeholder);
                        RequestOptions requestOptions1 = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(Priority.HIGH);
                        new GlideImageLoader(userimage).loadSimple(s_user_image, requestOptions1);
                        new GlideImageLoader(userimagetop).loadSimple(s_user_image, requestOptions1);

                        username.setText("" + s_user_name);
                        username_top.setText("" + s_user_name);
                        userstatus.setText("" + s_user_status);
                    }
                    // For the own profile this resets the title to the stored name. For another
                    // user it uses the name just received.
                    uname = s_user_name;
                    collapsingToolbarLayout.setTitle(uname);

                    total_post = data.getTotal_posts();
                    total_like = data.getTotal_like();
                    total_share = data.getTotal_share();
                    total_followers = data.getFollowers();
                    total_following = data.getFollowing();

                    // Concatenating with "" turns each int counter into display text.
                    totalpost.setText("" + total_post);
                    totallikes.setText("" + total_like);
                    totalshares.setText("" + total_share);
                    followers.setText("" + total_followers);
                    following.setText("" + total_following);
                }

                @Override
                public void onFailure(Call<UserDetail> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Uses mIsTheTitleVisible so each crossing starts only one fade. For example, with a scroll
     * range of 400, an offset of -320 gives 0.8 and fades the header in, and -300 gives 0.75 and
     * fades it out if it is showing.
     */
    private void handleToolbarTitleVisibility(float percentage) {

        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startImageAnimation(topview, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startImageAnimation(topview, ALPHA_ANIMATIONS_DURATION, View.GONE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Shows a bottom-aligned report dialog with a transparent background and no dimming, offering
     * five reasons and a text field. On send it enqueues the report for msgid, closes the dialog
     * and shows a success toast straight away, without waiting for the server's reply.
     */
    private void reportNew(final String msgid) {
        final Dialog rateDialog = new Dialog(this,
                R.style.Theme_Dialog);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rateDialog.setCancelable(true);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        Window window = rateDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);

        // This overrides the setCancelable(true) above, so touching outside the dialog does not
        // close it. The back key is handled by the key listener below.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.dialog_report);
        Button buttun_send_report = (Button) rateDialog.findViewById(R.id.buttun_send_report);
        Button button_cancel = (Button) rateDialog.findViewById(R.id.button_cancel);

        final RadioGroup radioGroup = rateDialog.findViewById(R.id.radioGroup);
        // Reset on every opening so a choice from an earlier dialog does not carry over. The value
        // 1 is sent if the radio selection never changes.
        report_type = 1;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Maps rb1 to rb5 onto 1 to 5. Any other checked id leaves report_type as it was.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        report_type = 1;
                        break;
                    case R.id.rb2:
                        report_type = 2;
                        break;
                    case R.id.rb3:
                        report_type = 3;
                        break;
                    case R.id.rb4:
                        report_type = 4;
                        break;
                    case R.id.rb5:
                        report_type = 5;
                        break;

                }
            }

        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        final EditText edit_text_feed_back = rateDialog.findViewById(R.id.edit_text_feed_back);

        buttun_send_report.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // The text is read at click time, and an empty field sends an empty description.
                updateCountReport(msgid, report_type, edit_text_feed_back.getText().toString());
                rateDialog.dismiss();
                Toasty
                        .success(UserProfile.this, getString(R.string.reportsuccess), Toast
                                .LENGTH_SHORT, true)
                        .show();
            }
        });
        rateDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returning true marks every key event as handled. Back closes the dialog, and
                // other keys have no effect.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rateDialog.dismiss();
                }
                return true;
            }
        });

        rateDialog.show();
    }

    /**
     * Fades a view in when visibility is View.VISIBLE and out for any other value. setFillAfter
     * keeps the final alpha, and the view's own visibility property is never changed, so a
     * faded-out view is only transparent. onCreate passes a duration of 0 to hide the header
     * instantly at start.
     */
    public static void startImageAnimation(View v, long duration, int visibility) {
        AlphaAnimation animation1;
        if (visibility == View.VISIBLE) {
            animation1 = new AlphaAnimation(0f, 1.0f);
        } else {
            animation1 = new AlphaAnimation(1.0f, 0f);
        }

        animation1.setDuration(duration);
        animation1.setFillAfter(true);
        v.startAnimation(animation1);
    }

    private void updateCountReport(String id, int type, String desc) {
        // Sends the report only when a network connection is present. Nothing on screen depends on
        // the result.
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(this)) {
            callUpdateReport(id, type, desc).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A missing body (non-2xx) logs nothing. An IOException while reading the body
                    // is logged as "error"; otherwise the raw server reply is logged.
                    String LOG = null;
                    if (response.body() == null) {
                        return;
                    }
                    try {
                        LOG = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LOG = "error";
                    }
                    Log.e("MaiData", LOG);
                    if (LOG.equals("error")) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sends the follow change for profile uid mFollow and signed-in uid mFollowing. The callers
     * pass mType 0 to follow and 1 to unfollow. The local database and the button have already
     * changed before this call, and a failed or skipped request only logs.
     */
    private void updateFollow(String mFollow, String mFollowing, int mType) {
        Log.e("Update", "Follow  Following");
        if (UserStatus.isNetworkConnected(this)) {
            callFollow(mFollow, mFollowing, mType).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    Log.e("Result", "Follow  Following" + response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    Log.e("Error", "Follow  Following" + t.getMessage());
                }
            });
        }
    }

    /**
     * Builds the profile request. current is 1 for the own profile and 0 for another user's.
     */
    private Call<UserDetail> userDetail(String uid, int current) {
        return movieService.userDetails(uid, current);
    }

    /**
     * Warns that login is needed and opens NewLogin. This activity stays underneath and is not
     * finished.
     */
    public void login() {

        Toasty
                .warning(UserProfile.this, getResources().getString(R.string.loginfollow), Toast
                        .LENGTH_SHORT, true)
                .show();

        Intent intent = new Intent(UserProfile.this, NewLogin.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
    }


    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: uid must be read before the own-profile check and addTabs, and
        // movieService must exist before getUserDetails runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // The title shows the app name until profile data replaces it.
        uname = getResources().getString(R.string.app_name);
        username_top = (TextView) findViewById(R.id.user_name_top);

        username_top.setText(uname);
        imageBack = (ImageView) findViewById(R.id.backimage);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        RequestOptions requestOptions1 = requestOptions.priority(Priority.HIGH);
        // The header background image comes from the app config's ad image, with a placeholder
        // while it loads and on error.
        new GlideImageLoader(imageBack).loadSimple(UserStatus.getConfig(this).getAdimage(), requestOptions1);

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        if (user != null)
            collapsingToolbarLayout.setTitle(uname);


        intent = getIntent();
        // The caller must supply the "uid" extra, because uid.equals(...) below dereferences it.
        uid = intent.getStringExtra("uid");
        cat = intent.getIntExtra("cat", 1);

        sp = getSharedPreferences("newuser", MODE_PRIVATE);
        s_user_uid = sp.getString("uid", "");
        Log.e("SUid", s_user_uid);

        // Whatever the preferences held, s_user_uid is replaced here by the Firebase uid, or ""
        // when no user is signed in.
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        if (user != null) {
            s_user_uid = user.getUid();
        } else {
            s_user_uid = "";
        }
        topview = findViewById(R.id.topuserview);
        // Hides the compact header instantly so the screen starts in the same state as
        // mIsTheTitleVisible=false.
        startImageAnimation(topview, 0, View.GONE);
        Transition autoTransition = new androidx.transition.AutoTransition();
        autoTransition.setDuration(600);
        autoTransition.addTarget(R.id.topuserview);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout
                .OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when fully expanded and -range when fully collapsed, so
                // percentage runs from 0 to 1. A range of 0 gives 0/0, which is NaN and fails the
                // >= test, so the header counts as not collapsed.
                int maxScroll = appBarLayout.getTotalScrollRange();
                float percentage = (float) Math.abs(i) / (float) maxScroll;
                handleToolbarTitleVisibility(percentage);
            }
        });
        userimage = findViewById(R.id.user_image);
        userimagetop = findViewById(R.id.user_image_top);
        username = findViewById(R.id.user_name);
        userstatus = findViewById(R.id.user_status);
        totalpost = findViewById(R.id.total_post);
        totallikes = findViewById(R.id.total_like);
        totalshares = findViewById(R.id.total_share);
        followers = findViewById(R.id.total_followers);
        following = findViewById(R.id.total_following);
        edit = findViewById(R.id.editprofile);
        shareapp = findViewById(R.id.share);
        shareapptop = findViewById(R.id.share_top);
        setting = findViewById(R.id.setting);
        settingtop = findViewById(R.id.setting_top);
        settingimage = findViewById(R.id.settingimage);
        settingtopimage = findViewById(R.id.setting_topimage);
        follow = findViewById(R.id.follow_btn);
        followtxt = findViewById(R.id.folltxt);
        followtop = findViewById(R.id.follow_btn_top);

        // Starts with the "follow" styling, then switches to "unfollow" if the local database
        // already records this uid as followed.
        follow.setBackgroundResource(R.drawable.rounded_dialog_follow);
        followtxt.setText(getResources().getString(R.string.follow));
        followtop.setImageResource(R.drawable.ic_follow);


        dataBaseHelper = new DataBaseHelper(this);
        // Follow state comes only from the local database, not from the server.
        if (dataBaseHelper.following(uid)) {
            follow.setBackgroundResource(R.drawable.rounded_unfollow);
            followtxt.setText(getResources().getString(R.string.unfollow));
            followtop.setImageResource(R.drawable.ic_unfollow);
        } else {
            followtop.setImageResource(R.drawable.ic_follow);
        }
        // Both services are built from RetrofitManager. movieService is the one the network
        // helpers use.
        movieService = new RetrofitManager(this).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(this).getCachedRetrofit().create(MovieServiceOld.class);
        Log.e("Uid", uid + "\n" + s_user_uid);
        // When nobody is signed in, s_user_uid is "", so any non-empty uid counts as another
        // user's profile.
        if (uid.equals(s_user_uid)) {
            follow.setVisibility(View.GONE);
            followtop.setVisibility(View.GONE);

            s_user_name = sp.getString("name", "");
            s_user_image = sp.getString("photo", "");
            s_user_mobile = sp.getString("mobile", "");
            s_user_status = sp.getString("status", "");
            RequestOptions requestOptions2 = new RequestOptions();
            requestOptions2 = requestOptions2.placeholder(R.drawable.placeholder);
            RequestOptions requestOptions3 = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(Priority.HIGH);
            new GlideImageLoader(userimage).loadSimple(s_user_image, requestOptions3);
            new GlideImageLoader(userimagetop).loadSimple(s_user_image, requestOptions3);

            username.setText("" + s_user_name);
            username_top.setText("" + s_user_name);
            userstatus.setText("" + s_user_status);
            uname = s_user_name;
            collapsingToolbarLayout.setTitle(uname);
            // The server is still asked for the own profile's counters, with current=1.
            getUserDetails(s_user_uid, 1);
        } else {
            // For another user, both setting buttons switch to the report icon and the report
            // action, and the edit button is hidden.
            settingimage.setImageResource(R.drawable.report_feed);
            settingtopimage.setImageResource(R.drawable.report_feed);
            activereport = true;
            edit.setVisibility(View.GONE);
            getUserDetails(uid, 0);
        }


        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareApp(UserProfile.this);
            }
        });
        shareapptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareApp(UserProfile.this);
            }
        });
        // Both setting buttons share the same logic, so a change to one should be copied to the
        // other.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activereport) {
                    Intent intent = new Intent(UserProfile.this, SettingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                } else {
                    reportNew(uid);
                }
            }
        });
        settingtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activereport) {
                    Intent intent = new Intent(UserProfile.this, SettingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                } else {
                    reportNew(uid);
                }
            }
        });

        // Login is checked through UserStatus.getUid, not the Firebase user. The toggle reads the
        // local database. For example, if the uid is followed, the button returns to "follow"
        // styling, the row is removed and type 1 is sent. Otherwise it switches to "unfollow", the
        // row is added and type 0 is sent.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserStatus.getUid(UserProfile.this).equals("")) {
                    login();
                } else {
                    if (dataBaseHelper.following(uid)) {
                        follow.setBackgroundResource(R.drawable.rounded_dialog_follow);
                        followtxt.setText(getResources().getString(R.string.follow));
                        followtop.setImageResource(R.drawable.ic_follow);
                        dataBaseHelper.unfollow(uid);
                        updateFollow(uid, UserStatus.getUid(UserProfile.this), 1);
                    } else {
                        follow.setBackgroundResource(R.drawable.rounded_unfollow);
                        followtxt.setText(getResources().getString(R.string.unfollow));
                        followtop.setImageResource(R.drawable.ic_unfollow);
                        dataBaseHelper.follow(uid);
                        updateFollow(uid, UserStatus.getUid(UserProfile.this), 0);
                    }
                }
            }
        });
        // Same toggle as the large follow button, so both update the same three views and must
        // stay in sync.
        followtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserStatus.getUid(UserProfile.this).equals("")) {
                    login();
                } else {
                    if (dataBaseHelper.following(uid)) {
                        follow.setBackgroundResource(R.drawable.rounded_dialog_follow);
                        followtxt.setText(getResources().getString(R.string.follow));
                        followtop.setImageResource(R.drawable.ic_follow);
                        dataBaseHelper.unfollow(uid);
                        updateFollow(uid, UserStatus.getUid(UserProfile.this), 1);
                    } else {
                        follow.setBackgroundResource(R.drawable.rounded_unfollow);
                        followtxt.setText(getResources().getString(R.string.unfollow));
                        followtop.setImageResource(R.drawable.ic_unfollow);
                        dataBaseHelper.follow(uid);
                        updateFollow(uid, UserStatus.getUid(UserProfile.this), 0);
                    }
                }
            }
        });

        try {
            // With 1111 the name is a fixed string. Otherwise it comes from the database, and a
            // SQLException leaves catname null.
            if (cat == 1111) {
                catname = getResources().getString(R.string.homesecond);
            } else {
                catname = dataBaseHelper.getCatName(cat);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        contentView = findViewById(R.id.content);

        // The container is shown only after an ad has loaded.
        final FrameLayout adContainerView = findViewById(R.id.adView);
        // Create a new ad view.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size must be set before loadAd.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adContainerView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(3);

        // Runs after uid has been set from the intent, which the fragment's arguments need.
        addTabs(mViewPager);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserProfile.this, ProfileUpdate.class);
                // Opens ProfileUpdate with the "finish" extra set to false.
                intent.putExtra("finish", false);
                startActivity(intent);
            }
        });


    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 1 and 2 are handled the same way, and other codes are ignored. An empty
        // grantResults array counts as denied.
        switch (requestCode) {
            case 1: {
                // If request is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
            return;

            case 2: {
                // If request is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }

    /**
     * Pager adapter backed by two parallel lists. addFrag appends to both, so index i holds a
     * fragment and its title, and getCount is the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below getCount, or the list access throws.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * addTabs adds the fragment before setting the adapter on the pager. Adding one afterwards
         * would need notifyDataSetChanged before the pager shows it.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title stored with the same index in addFrag.
            return mFragmentTitleList.get(position);
        }
    }
}
