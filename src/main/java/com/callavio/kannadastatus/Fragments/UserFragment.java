/*
 * Shows the signed-in user's profile screen, or a login prompt when no Firebase user is signed in.
 * When signed in, the header is filled at once from the "newuser" shared preferences, then a
 * Retrofit request fetches the user's details and writes the post, like, share, follower and
 * following counts into the header. The pager gets a status tab for the signed-in user and a saved
 * tab, held by the inner adapter. An app-bar offset listener fades the compact top view in or out
 * as the header collapses, with mIsTheTitleVisible recording which fade ran last so each threshold
 * crossing animates once.
 */
package com.callavio.kannadastatus.Fragments;

import androidx.transition.Transition;
import androidx.transition.AutoTransition;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.FollowActivity;
import com.callavio.kannadastatus.NewLogin;
import com.callavio.kannadastatus.ProfileUpdate;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.SettingActivity;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.UserDetail;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class UserFragment extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the host; every findViewById call in that
     * method searches inside it.
     */
    View mainView;
    public static final int version = 1;
    ViewPagerAdapter adapter;
    private ViewPager mViewPager;
    TabLayout tabs;
    UserAllStatus allStatus;
    TextView totalpost, totalshares, followers, following, totallikes;
    /**
     * Last counts received from the server. getUserDetails sets them just before copying them into
     * the matching TextViews.
     */
    int total_post, total_share, total_like, total_followers, total_following;
    SharedPreferences sp;
    TextView username, userstatus, username_top;
    String uid = "";
    CircleImageView userimage, userimagetop;
    String s_user_name, s_user_mobile, s_user_image, s_user_status, s_user_uid;
    CircleImageView edit;
    LinearLayout followingView, followersView;
    int cat;
    MainImageNew allImage;
    VideoFeed allVideo;
    SavedFragment savedFragment;
    Intent intent;
    String catname;
    RelativeLayout contentView;
    LinearLayout login_layout;
    RelativeLayout top;
    LinearLayout login;
    ImageView imageBack, followtop;
    FloatingActionButton fab;
    LinearLayout shareapp, shareapptop;
    LinearLayout setting, loginsetting;
    LinearLayout loginshare;
    LinearLayout settingtop;
    private Toolbar toolbar;
    DataBaseHelper dataBaseHelper;

    private MovieServiceOld movieService, cachedmovieservice;
    private RetrofitManager retrofitManager;
    FirebaseUser user;
    private FirebaseAuth mAuth;

    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * Fade length in milliseconds, passed to startImageAnimation whenever the top view is faded in
     * or out during scrolling.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    ConstraintLayout topview;
    CollapsingToolbarLayout collapsingToolbarLayout;
    String uname;
    FrameLayout follow;
    static int fabPosition = 1;

    /**
     * True once the top view has been faded in. It starts false to match the zero-length fade-out
     * run in onCreateView, so the first scroll past the threshold fades the view in.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    /**
     * Collapse fraction at or above which the compact top view is shown; 0.8 means the header is
     * 80 percent scrolled away.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.8f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_new_user, container, false);
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        if (user != null) {
            Log.e("UID", user.getUid());
        }

        // Private preference store holding the cached profile; the keys read here are name, photo,
        // mobile and status.
        sp = getContext().getSharedPreferences("newuser", Context.MODE_PRIVATE);
        toolbar = mainView.findViewById(R.id.toolbar);

        follow = mainView.findViewById(R.id.follow_btn);
        follow.setVisibility(View.GONE);
        followtop = mainView.findViewById(R.id.follow_btn_top);
        followtop.setVisibility(View.GONE);

        followersView = mainView.findViewById(R.id.followersview);
        followingView = mainView.findViewById(R.id.followingview);
        // Both counter views open FollowActivity for the current uid from UserStatus. The
        // followers view passes what 0 and the following view passes what 1.
        followersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent followintent = new Intent(getContext(), FollowActivity.class);
                followintent.putExtra("what", 0);
                followintent.putExtra("uid", UserStatus.getUid(getContext()));
                getContext().startActivity(followintent);
            }
        });

        followingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent followintent = new Intent(getContext(), FollowActivity.class);
                followintent.putExtra("what", 1);
                followintent.putExtra("uid", UserStatus.getUid(getContext()));
                getContext().startActivity(followintent);
            }
        });


        uname = getResources().getString(R.string.app_name);
        username_top = mainView.findViewById(R.id.user_name_top);

        username_top.setText(uname);
        collapsingToolbarLayout = mainView.findViewById(R.id.collapsing_toolbar);
        topview = mainView.findViewById(R.id.topuserview);
        // A signed-in user gets the stored name as the collapsing title, or an empty string if
        // none is stored; a signed-out user gets the app name.
        if (user != null) {
            collapsingToolbarLayout.setTitle(sp.getString("name", ""));
        } else {
            collapsingToolbarLayout.setTitle(getContext().getResources().getString(R.string.app_name));

        }
        // Zero-length fade-out with fill-after makes the top view transparent at once, so it stays
        // hidden while the header is expanded. Its visibility property is not changed.
        startImageAnimation(topview, 0, View.GONE);

        Transition transition = new AutoTransition();
        transition.setDuration(600);
        transition.addTarget(R.id.topuserview);

        AppBarLayout appBarLayout = mainView.findViewById(R.id.app_bar);
        // The offset i is zero when the bar is fully expanded and grows negative as it collapses.
        // Dividing its absolute value by the total scroll range gives a fraction from 0 to 1; for
        // a range of 400 and offset -320 it is 0.8, which shows the top view. A range of 0 gives
        // NaN, which fails the threshold test and takes the hide branch.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                float percentage = (float) Math.abs(i) / (float) maxScroll;

                handleToolbarTitleVisibility(percentage);
            }
        });


        getArguments();

        userimage = mainView.findViewById(R.id.user_image);
        userimagetop = mainView.findViewById(R.id.user_image_top);
        username = mainView.findViewById(R.id.user_name);
        userstatus = mainView.findViewById(R.id.user_status);
        totalpost = mainView.findViewById(R.id.total_post);
        totallikes = mainView.findViewById(R.id.total_like);
        totalshares = mainView.findViewById(R.id.total_share);
        followers = mainView.findViewById(R.id.total_followers);
        following = mainView.findViewById(R.id.total_following);
        edit = mainView.findViewById(R.id.editprofile);
        contentView = mainView.findViewById(R.id.content);
        login_layout = mainView.findViewById(R.id.login_layout);
        top = mainView.findViewById(R.id.top);
        imageBack = mainView.findViewById(R.id.backimage);
        login = mainView.findViewById(R.id.login_button_google_layout);
        imageBack = mainView.findViewById(R.id.backimage);
        // The backdrop image URL comes from the app config's ad image. The placeholder is shown
        // while it loads and again if loading fails.
        RequestOptions backImageOptions = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
        new GlideImageLoader(imageBack).loadSimple(UserStatus.getConfig(getContext()).getAdimage(), backImageOptions);

        shareapp = mainView.findViewById(R.id.share);
        shareapptop = mainView.findViewById(R.id.share_top);
        loginshare = mainView.findViewById(R.id.loginshare);
        setting = mainView.findViewById(R.id.setting);
        settingtop = mainView.findViewById(R.id.setting_top);
        loginsetting = mainView.findViewById(R.id.loginsetting);

        // The three share buttons and the three setting buttons do the same thing. Each pair
        // covers the expanded header, the compact top bar and the signed-out layout.
        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareApp(getContext());
            }
        });

        shareapptop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareApp(getContext());
            }
        });
        loginshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareApp(getContext());
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        settingtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        loginsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });


        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Here", "Login");
                startActivity(new Intent(getContext(), NewLogin.class));
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });

        mViewPager = mainView.findViewById(R.id.viewpager);

        tabs = mainView.findViewById(R.id.tabs);

        tabs.setupWithViewPager(mViewPager);
        // Keeps up to three pages on each side of the current one alive. With at most two tabs,
        // every page stays in memory once created.
        mViewPager.setOffscreenPageLimit(3);
        // setNestedScrollingEnabled exists on View only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mViewPager.setNestedScrollingEnabled(false);
        }

        // Two service instances are built from separate RetrofitManager calls, one plain and one
        // cached; userDetail sends its request through movieService.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);

        // Signed-in state: show the header and hide the login layout, then fill the name, status
        // and both avatars from preferences before the network refresh.
        if (user != null) {
            topview.setVisibility(View.VISIBLE);
            imageBack.setVisibility(View.VISIBLE);
            top.setVisibility(View.VISIBLE);
            login_layout.setVisibility(View.GONE);
            s_user_name = sp.getString("name", "");
            s_user_image = sp.getString("photo", "");
            s_user_mobile = sp.getString("mobile", "");
            s_user_status = sp.getString("status", "");
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder);
            RequestOptions validImageOptions = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(Priority.HIGH);
            new GlideImageLoader(userimage).loadSimple(s_user_image, validImageOptions);
            new GlideImageLoader(userimagetop).loadSimple(s_user_image, validImageOptions);

            username.setText("" + s_user_name);
            username_top.setText("" + s_user_name);
            userstatus.setText("" + s_user_status);
            // Passes current 1, so the callback updates only the counters and keeps the header
            // values just taken from preferences.
            getUserDetails(user.getUid(), 1);
        } else {
            // Signed-out state hides the toolbar, backdrop and top bar and shows the login layout.
            // It also zeroes the collapsing toolbar's margins; the cast requires its layout params
            // to be LinearLayout params, otherwise it throws ClassCastException.
            toolbar.setVisibility(View.GONE);
            imageBack.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
            login_layout.setVisibility(View.VISIBLE);

            username_top.setVisibility(View.GONE);
            userimagetop.setVisibility(View.GONE);
            followtop.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            collapsingToolbarLayout.setLayoutParams(params);
        }

        // Runs after the user check because addTabs reads the same user field to decide which tabs
        // to create.
        addTabs(mViewPager);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userupdate = new Intent(getContext(), ProfileUpdate.class);
                userupdate.putExtra("finish", false);
                startActivity(userupdate);

            }
        });
        return mainView;
    }

    /**
     * Tab order follows the calls below. Signed in gives position 0 for the user's statuses and 1
     * for saved; signed out gives a single saved tab at position 0. The child fragment manager
     * keeps these pages nested inside this fragment's lifecycle.
     */
    private void addTabs(ViewPager upViewPager) {

        adapter = new ViewPagerAdapter(getChildFragmentManager());
        if (user != null) {
            allStatus = new UserAllStatus();
            Bundle bundle = new Bundle();
            // The status tab receives the Firebase uid in its arguments under the key uid.
            bundle.putString("uid", user.getUid());
            allStatus.setArguments(bundle);
            adapter.addFrag(allStatus, getResources().getString(R.string.home));
        }
        savedFragment = new SavedFragment();
        adapter.addFrag(savedFragment, getResources().getString(R.string.liked));
        upViewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in two parallel lists. addFrag appends to both, so the same position
     * indexes a fragment and its title. All pages are added before setAdapter, and getCount reads
     * the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Sends the request only when UserStatus reports a network connection; offline, nothing is
     * requested and the counters keep their current text.
     */
    private void getUserDetails(String uid, int current) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(getContext())) {
            userDetail(uid, current).enqueue(new Callback<UserDetail>() {
                @Override
                public void onResponse(Call<UserDetail> call, Response<UserDetail> response) {
                    Log.e("Responce", response.toString());
                    UserDetail userDetail = response.body();
                    // A response with no body leaves every view untouched.
                    if (userDetail == null) {
                        return;
                    }
                    // With current 0 the header's name, status and both avatars are replaced by
                    // the server's values; any other value skips this block.
                    if (current == 0) {
                        s_user_image = userDetail.getImage();
                        s_user_name = userDetail.getName();
                        s_user_status = userDetail.getUstatus();

                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder);
                        RequestOptions validImageOptions = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(Priority.HIGH);
                        new GlideImageLoader(userimage).loadSimple(s_user_image, validImageOptions);
                        new GlideImageLoader(userimagetop).loadSimple(s_user_image, validImageOptions);
                        username.setText("" + s_user_name);
                        username_top.setText("" + s_user_name);
                        userstatus.setText("" + s_user_status);

                    }
                    // The counts are written on every non-null response, whatever current is.
                    // Concatenating with an empty string turns each int into text, so setText
                    // takes the string overload.
                    total_post = userDetail.getTotal_posts();
                    total_like = userDetail.getTotal_like();
                    total_share = userDetail.getTotal_share();
                    total_followers = userDetail.getFollowers();
                    total_following = userDetail.getFollowing();
                    Log.e("State", " " + total_post + " " + total_like + " " + total_share);
                    totalpost.setText("" + total_post);
                    totallikes.setText("" + total_like);
                    totalshares.setText("" + total_share);
                    followers.setText("" + total_followers);
                    following.setText("" + total_following);

                }

                // A failed call leaves the views as they were.
                @Override
                public void onFailure(Call<UserDetail> call, Throwable t) {

                }
            });
        }
    }


    /**
     * The flag makes each crossing of the threshold start one animation, not one per offset event.
     * For example, moving from 0.79 to 0.81 fades the view in once, later values such as 0.9 or
     * 1.0 do nothing, and dropping back to 0.5 fades it out once.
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
     * Only View.VISIBLE selects a fade from 0 to 1; any other value fades from 1 to 0. Fill-after
     * keeps the final alpha once the animation ends, since AlphaAnimation does not change the
     * view's visibility property.
     */
    public static void startImageAnimation(View v, long duration, int visibility) {
        AlphaAnimation anim;
        if (visibility == View.VISIBLE) {
            anim = new AlphaAnimation(0f, 1f);
        } else {
            anim = new AlphaAnimation(1f, 0f);
        }
        anim.setDuration(duration);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Builds the call but does not send it; the caller enqueues it. movieService must already
     * exist, which onCreateView ensures by creating it before getUserDetails runs.
     */
    private Call<UserDetail> userDetail(String uid, int current) {
        return movieService.userDetails(uid, current);
    }
}
