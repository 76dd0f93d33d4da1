/*
 * Shows one status post passed in as JSON in the "myjson" intent extra. The screen has the post's
 * image with pinch zoom, a header for its category or its poster, like and share counts, and a
 * horizontal list of related posts fetched from the server. The save, share, second-share and like
 * buttons update the counts on screen first, then send the new total through updateCount; saving
 * or sharing also needs storage or media permission. A full-screen ad is loaded at start into a
 * static field, so all instances of this screen share it. The fields from and other decide whether
 * showing or dismissing that ad opens DashBoard, which happens only for a screen opened with from
 * 1 that has no share pending.
 */
package com.callavio.kannadastatus;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.adapter.HomeFestivalAdapter;
import com.callavio.kannadastatus.api.MovieService;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.models.TrendCatStatus;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.ui.zoomy.Zoomy;
import com.callavio.kannadastatus.utils.ImageUtil;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.TimeAgo;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailImageNewTemp extends AppCompatActivity {
        /**
         * Static, so an ad loaded by one instance can be shown by another; it is null until a load
         * succeeds, and it is set back to null after a failed load, a failed show, or a dismissal
         * that does not open DashBoard.
         */
        static InterstitialAd interstitial;
    /**
     * The post on display, parsed from the intent JSON; the click handlers change its like count,
     * share count and fav flag in place.
     */
    StatusReadNew statusRead;
    long timestamp;
    private RetrofitManager retrofitManager;
    private MovieService movieService,cachedmovieservice;

    TextView userName, userStatus, postlike,  postshare,postType, postTime,cattitle,catseemore;
    CircleImageView profileView;
    /**
     * from holds the "from" extra (0 when absent); only the value 1 sends back presses and ad
     * dismissals on to DashBoard, and related posts are opened with 10.
     */
    int cat, id ,from;
    AdRequest adRequest1;


    CircularProgressBar progressBar;
    PhotoView mainImage;
    ImageView animationView,whatsAnimView,shareAnimView,favAnimView;

    PermissionListener permissionlistener;
    Intent intent;
    RecyclerView recyclerView;
    HomeFestivalAdapter adapterfestival;
    /**
     * Related posts from the last successful fetch; each response replaces the whole list, and it
     * is read at tap time to build the JSON for the tapped item.
     */
    List<StatusReadNew> latastList = new ArrayList<>();
    SimpleArcLoader arcProgressBar;



    String postKey;
    DataBaseHelper dataBaseHelper;

    CardView trend;
    ImageView report;
    String catname,catimage,catshare,image,ustatus;


    /**
     * other is 1 while a share to another app is pending, so onResume shows the ad on return;
     * displayInterstitial clears it when no ad is loaded, and the dismissal callback clears it
     * unless which is 1.
     */
    int adflag=0,other=0;
    FrameLayout relative_layout_progress_fragement_video;
    TextView text_view_progress_fragement_video;
    ProgressBar progress_bar_fragement_video;
    private boolean maindownloading=false;
    /**
     * Picks what an ad dismissal does when DashBoard is not opened: 1 shows a download toast, any
     * other value clears other; both paths reload the ad.
     */
    int which=2;
    File sharefile=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detai_image_new);

        intent = getIntent();
        // With no "from" extra this is 0, so such a launch never opens DashBoard after an ad or a
        // back press.
        from = intent.getIntExtra("from", 0);



        // The banner's container is made visible only once the listener below reports a loaded
        // banner.
        final FrameLayout adContainerView = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner size is adapted to the full screen width in dp; see getAdSize.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adContainerView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });


        // Starts the interstitial load asynchronously; until it finishes, interstitial is null or
        // holds an ad loaded by an earlier instance, and displayInterstitial falls back to its
        // no-ad branch.
        loadInterAd();
        // permissionInit must run before any checkPermission call, and initView must run before
        // the lines below, which use dataBaseHelper and the views it assigns.
        permissionInit();
        initView();
        Gson gson = new Gson();
        Log.e("Data",""+intent.getStringExtra("myjson"));
        // Precondition: "myjson" must hold a StatusReadNew JSON, because the result is used right
        // away with no null check.
        statusRead = gson.fromJson(intent.getStringExtra("myjson"), StatusReadNew.class);
        postlike.setText(statusRead.getLikecount() + " " + getResources().getString(R.string.likestring));
        postshare.setText(statusRead.getSharecount() + " " + getResources().getString(R.string.sharestring));
        try {
            // Category name and image are read from the local database by the post's cat id; on
            // SQLException they keep their earlier values, the error goes to Crashlytics, and the
            // header is still filled in.
            catname = dataBaseHelper.getCatName(statusRead.getCat());
            catimage = dataBaseHelper.getCatImage(statusRead.getCat());

        }catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        cattitle.setText(catname);

        postTime.setVisibility(View.GONE);
        // A non-empty uid marks a user-uploaded post. Its header shows the poster's name, image
        // and status, plus a visible relative time. Other posts show the category name and image,
        // with the relative time in the status line.
        if(statusRead.getUid()!=null && !statusRead.getUid().isEmpty() && !statusRead.getUid().equals("")){
            catname = statusRead.getName();
            catimage = statusRead.getImage();
            postTime.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
            postTime.setVisibility(View.VISIBLE);
            userStatus.setText("" + statusRead.getUstatus());
        }else{

            userStatus.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
        }
        userName.setText(catname);

        // Everything up to the matching catch is in one try, so if reading the share URL throws,
        // no button handlers are set, the image is not loaded and related posts are not fetched.
        try {
            catshare = dataBaseHelper.getCatShareUrl(statusRead.getCat());
            if(NewLikeManager.getLike(DetailImageNewTemp.this,statusRead.getId())){
                favAnimView.setImageResource(R.drawable.favorite_final);
            }

            // The save button raises the share count on screen and on the server first. It then
            // either saves a bitmap drawn from mainImage and shows the ad, or asks for permission.
            // The permission listener only shows a toast, so the user must tap again, and each tap
            // raises the count.
            animationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked example: with a share count of 5, this shows and sends 6; the new
                    // total is sent, not the step of one.
                    int update_count = statusRead.getSharecount() + 1;
                    statusRead.setSharecount(update_count);
                    postshare.setText(update_count + " " + getResources().getString(R.string.sharestring));
                    updateCount(statusRead.getId(),0, update_count);

                    if(!UserStatus.isStoragePermissionGranted(DetailImageNewTemp.this)){
                        checkPermission();
                    }else {
                        ShareUtil.saveImage(ImageUtil.getBitmapFromView(mainImage), DetailImageNewTemp.this);
                        displayInterstitial();
                    }
                }
            });
            // The share button sets other to 1 only once permission is held, so onResume shows the
            // ad after the user returns from the target app; catshare is passed along with the
            // bitmap.
            shareAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int update_count = statusRead.getSharecount() + 1;
                    statusRead.setSharecount(update_count);
                    postshare.setText(update_count + " " + getResources().getString(R.string.sharestring));
                    updateCount(statusRead.getId(),0, update_count);

                    if(!UserStatus.isStoragePermissionGranted(DetailImageNewTemp.this)){
                        checkPermission();
                    }else {
                        Bitmap bm= ImageUtil.getBitmapFromView(mainImage);
                        other = 1;
                        ShareUtil.shareImage(bm,DetailImageNewTemp.this, catshare);
                    }

                }
            });
            favAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggle rule: a liked post with 10 likes drops to 9, gets the white icon, fav
                    // 0 and a stored like of false; an unliked post with 10 goes to 11 with the
                    // filled icon and fav 1.
                    if (NewLikeManager.getLike(DetailImageNewTemp.this,statusRead.getId())) {

                        int updated_count = statusRead.getLikecount() - 1;
                        statusRead.setLikecount(updated_count);
                        postlike.setText(updated_count + " " + getResources().getString(R.string.likestring));
                        updateCount(statusRead.getId(),1,updated_count);
                        favAnimView.setImageResource(R.drawable.favnewwhite);
                        statusRead.setFav(0);
                        NewLikeManager.setLike(statusRead.getId(), false,DetailImageNewTemp.this);



                    } else {
                        int updated_count = statusRead.getLikecount() + 1;
                        statusRead.setLikecount(updated_count);
                        postlike.setText(updated_count + " " + getResources().getString(R.string.likestring));
                        updateCount(statusRead.getId(),1, updated_count);
                        favAnimView.setImageResource(R.drawable.favorite_final);
                        statusRead.setFav(1);
                        NewLikeManager.setLike(statusRead.getId(), true,DetailImageNewTemp.this);
                    }

                }
            });
            // This share button sets other to 1 before the permission check, unlike the one above,
            // so other is 1 whether or not the image is actually shared.
            whatsAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int update_count = statusRead.getSharecount() + 1;
                    statusRead.setSharecount(update_count);
                    other =1;

                    postshare.setText(update_count + " " + getResources().getString(R.string.sharestring));
                    updateCount(statusRead.getId(),0, update_count);
                    if(!UserStatus.isStoragePermissionGranted(DetailImageNewTemp.this)){
                        checkPermission();
                    }else {
                        Bitmap bm=ImageUtil.getBitmapFromView(mainImage);
                        other = 1;
                        ShareUtil.shareImageWhatsapp(bm,DetailImageNewTemp.this, catshare);
                    }
                }
            });

           // The placeholder is used both while loading and on failure; the progressBar given to
           // GlideImageLoader belongs to the main image.
           RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder)
                   .error(R.drawable.placeholder)
                   .priority(Priority.HIGH);

            new GlideImageLoader(mainImage, progressBar).load(statusRead.getStatus(),
                   options);
            // Zoomy registers pinch zoom on the main image once its load has been started.
            new Zoomy.Builder(this).target(mainImage).register();
            options=new RequestOptions().placeholder(R.drawable.placeholder)
                    .skipMemoryCache(false)
                    .error(R.drawable.placeholder)
                    .priority(Priority.HIGH);
            // profileView gets catimage, which by now is the poster's image for user posts or the
            // category image otherwise.
            new GlideImageLoader(profileView)
                    .loadSimple(catimage, options);
            // The related-posts fetch is asynchronous; its callback fills the list after onCreate
            // has returned.
            loadHomeData(statusRead.getCat(),statusRead.getType());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The report button opens a confirmation dialog for the current post's id.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateReport(statusRead.getId());
            }
        });


    }

    /**
     * On API 33 and up, the granular READ_MEDIA_IMAGES and READ_MEDIA_VIDEO permissions are
     * requested; older versions ask for external storage write and read. Either way the result
     * goes to permissionlistener, which only shows a toast.
     */
    public void checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO)
                    .check();
        }else{
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }


    /**
     * Both variants send the same category, type and the user's language from UserStatus; the
     * cached one goes through the Retrofit built by getCachedRetrofit.
     */
    private Call<TrendCatStatus> callTopRatedMoviesApi(int cat,int type) {
        return movieService.getTrendCatStatus(cat,type, UserStatus.getLang(this));
    }
    private Call<TrendCatStatus> callTopRatedMoviesApiCached(int cat,int type) {
        return cachedmovieservice.getTrendCatStatus(cat,type,UserStatus.getLang(this));
    }
    /**
     * Type codes used by callers: 0 share, 1 like, 2 report.
     */
    private Call<String> callUpdateCount(int id,int type, int count) {
        return movieService.updateCount(id,type, count);
    }

    /**
     * Only called after fetchTotalPosts has returned something other than -1, so the body is
     * non-null here.
     */
    private List<StatusReadNew> fetchLatest(Response<TrendCatStatus> response) {
        TrendCatStatus latestResponse = response.body();
        List<StatusReadNew> latestList = latestResponse.getResults();
        return latestList;
    }
    /**
     * Returns -1 when the body is null, as Retrofit gives for a non-2xx response; otherwise it
     * returns the result count, so an empty list gives 0 and still counts as a success.
     */
    private int fetchTotalPosts(Response<TrendCatStatus> response) {
        TrendCatStatus latestResponse = response.body();
        if (latestResponse == null) return -1;
        return latestResponse.getResults().size();
    }

    /**
     * Banner width in dp: 1080 px at density 2.75 is 392.7, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    /**
     * Treats the device as online whenever an active network is reported.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Fetches posts of the same category for the related list, with the type code adjusted for
     * user posts.
     */
    private void loadHomeData(int cat,int type) {

        Log.d("Loading","loadFirstPage: ");
        // Posts uploaded by a user use the other type code
        if(statusRead.getUid()!=null && !statusRead.getUid().isEmpty() && !statusRead.getUid().equals("")){
            // Worked example: a user post of type 1 asks for type 2; type 2, or any other value,
            // asks for type 1.
            if(type==1){type=2;}else{type=1;}
        }
        // Online, the live service is called; offline, the request goes to the cached service
        // instead.
        if(UserStatus.isNetworkConnected(this)){
            arcProgressBar.setVisibility(View.VISIBLE);

            callTopRatedMoviesApi(cat,type).enqueue(new Callback<TrendCatStatus>() {
                @Override
                public void onResponse(@NonNull Call<TrendCatStatus> call,
                                       @NonNull Response<TrendCatStatus> response) {
                    // Only a response with a body replaces the list and rebuilds the row; a null
                    // body or a failure just logs, and the loader stays visible.
                    if (fetchTotalPosts(response)!=-1){
                        Log.e("Responce",response.toString());
                        latastList = fetchLatest(response);
                        latestRecycle();
                    }
                }


                @Override
                public void onFailure(@NonNull Call<TrendCatStatus> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        }else {
            callTopRatedMoviesApiCached(cat,type).enqueue(new Callback<TrendCatStatus>() {
                @Override
                public void onResponse(@NonNull Call<TrendCatStatus> call,
                                       @NonNull Response<TrendCatStatus> response) {
                    if (fetchTotalPosts(response)!=-1){
                        Log.e("Responce",response.toString());
                        latastList = fetchLatest(response);
                        latestRecycle();
                    }
                }


                @Override
                public void onFailure(@NonNull Call<TrendCatStatus> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Fire-and-forget: the update is sent only when online, and both the reply and failures are
     * ignored, so an offline change shows on screen but is not sent.
     */
    private void updateCount(int id,int type, int count) {
        Log.e("Update","loadFirstPage: ");
        if(UserStatus.isNetworkConnected(this)){
            callUpdateCount(id,type, count).enqueue(new Callback<String>() {

                @Override
                public void onResponse(@NonNull Call<String> call,
                                       @NonNull Response<String> response) {
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {


                }
            });
        }
    }


    /**
     * With an ad loaded, this shows it and leaves the next step to the dismissal callback. Without
     * one, a from-1 screen with no pending share goes to DashBoard; any other screen clears other
     * so onResume does not try again.
     */
    public void displayInterstitial() {

        if (interstitial != null) {

            interstitial.show(this);
        }else{
            if(from==1 & other==0){
                startActivity(new Intent(DetailImageNewTemp.this, DashBoard.class));
            }else{
                other=0;
            }
        }

    }





    /**
     * Must run before onCreate touches any view or the database; it builds two MovieService
     * instances from separate RetrofitManager objects, one live and one cached.
     */
    public void  initView() {
        dataBaseHelper = new DataBaseHelper(this);
        userName = findViewById(R.id.profile_title);
        userStatus = findViewById(R.id.profile_status);
        postlike = findViewById(R.id.post_like);
        postshare = findViewById(R.id.post_share);
        postTime = findViewById(R.id.post_time);
        cattitle = findViewById(R.id.cattitle);
        catseemore = findViewById(R.id.catseemore);
        profileView = findViewById(R.id.user_image);
        progressBar = findViewById(R.id.progressBar);
        mainImage = findViewById(R.id.mainImage);
        animationView = findViewById(R.id.likeView);
        whatsAnimView = findViewById(R.id.shareWhatsView);
        favAnimView = findViewById(R.id.favView);
        shareAnimView = findViewById(R.id.shareView);

        // The likeView button is given the save icon and acts as the save button.
        animationView.setImageResource(R.drawable.whitesave);
        recyclerView = findViewById(R.id.cat_recycler);
        movieService = new RetrofitManager(this).getRetrofit().create(MovieService.class);
        cachedmovieservice = new RetrofitManager(this).getCachedRetrofit().create(MovieService.class);
        arcProgressBar = findViewById(R.id.progress_bar);
        trend = (CardView) findViewById(R.id.trendcard);
        report = (ImageView) findViewById(R.id.card_option_button);
        relative_layout_progress_fragement_video = (FrameLayout) findViewById(R.id.relative_layout_progress_fragement_video);
        text_view_progress_fragement_video = (TextView) findViewById(R.id.text_view_progress_fragement_video);
        progress_bar_fragement_video = (ProgressBar) findViewById(R.id.progress_bar_fragement_video);

    }



    /**
     * Called on each successful fetch; it hides the loader, shows the trend card and builds a
     * fresh horizontal adapter from latastList.
     */
    public void latestRecycle() {
        arcProgressBar.setVisibility(View.GONE);
        trend.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        trend.setVisibility(View.VISIBLE);
        trend.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        adapterfestival = new HomeFestivalAdapter(DetailImageNewTemp.this,true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DetailImageNewTemp.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterfestival);
        adapterfestival.addAll(latastList);

        recyclerView.addOnItemTouchListener(new HomeFestivalAdapter.RecyclerTouchListener(DetailImageNewTemp.this, recyclerView, new HomeFestivalAdapter.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                // The tapped item is serialized back to JSON and opened in a new instance with
                // from 10, so that instance never routes to DashBoard.
                Intent intent = new Intent(DetailImageNewTemp.this, DetailImageNewTemp.class);

                String myJson = new Gson().toJson(latastList.get(position));
                intent.putExtra("from",10);
                intent.putExtra("myjson", myJson);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        catseemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "See more" opens CatPostNew for this post's category, starting at index 0.
                Intent intent = new Intent(DetailImageNewTemp.this, CatPostNew.class);
                intent.putExtra("cat", statusRead.getCat());
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });



    }

    @Override
    public  void  onBackPressed (){
        // super.onBackPressed() runs first and by default finishes this screen; after that, a
        // from-1 screen with no pending share shows the ad or, with no ad loaded, opens DashBoard.
        super.onBackPressed();

       if(from==1 & other==0){
            displayInterstitial();
       }
    }
    /**
     * Stores the loaded ad in the static field; its callbacks read from, other and which of the
     * instance that started the load.
     */
    public void loadInterAd(){

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this, getResources().getString(R.string.inter_ad),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Log.i("ADS", "onAdLoaded");
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                if((from==1 )&(other==0)) {
                                    // A from-1 screen with no pending share resets its flags and
                                    // moves on to DashBoard after the ad.
                                    adflag=0;
                                    other=0;
                                    startActivity(new Intent(DetailImageNewTemp.this, DashBoard.class));

                                }else{
                                    // which 1 drops the used ad, starts a new load and shows the
                                    // download success toast.
                                    if(which==1){
                                        interstitial =null;
                                        loadInterAd();
                                        es.dmoral.toasty.Toasty.success(getApplicationContext(),
                                                getResources().getString(R.string.images_downloaded), 0, true).show();

                                    }else {


                                        // Clears the pending share so onResume does not show the
                                        // ad again, then drops the used ad and loads a new one.
                                        other = 0;
                                        interstitial = null;
                                        loadInterAd();
                                    }
                                }

                                Log.d("ADS", "Ad dismissed fullscreen content.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                // A failed show drops the ad, and no new load is started here.
                                interstitial = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("ADS", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.

                                Log.d("ADS", "Ad showed fullscreen content.");
                            }

                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.


                                Log.d("ADS", "Ad was clicked.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        Log.d("ADS", loadAdError.toString());
                        // After a failed load, displayInterstitial takes its no-ad branch until a
                        // later load succeeds.
                        interstitial = null;

                    }
                });


    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first start, when other is 0, so the ad shows only when returning
        // after a share has set it to 1.
        if( other==1){
            displayInterstitial();

        }
    }




    /**
     * The listener only reports the outcome; the tap that asked for permission is not retried, so
     * on a grant the toast asks the user to repeat it.
     */
    public void permissionInit(){
        permissionlistener =new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(DetailImageNewTemp.this, "Permission Granted.. Perform task again", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

                Toast.makeText(DetailImageNewTemp.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();

            }
        };



    }

    /**
     * key is the post id; the dialog's cancel button only dismisses it.
     */
    public void updateReport(int key) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.report_dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        LinearLayout signup_button = (LinearLayout) dialog.findViewById(R.id.signup_button);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        signup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The report goes out as updateCount with type 2 and count 1, so like other counts
                // it is sent only when online, while the toast shows either way.
                updateCount(key,2,1);
                Toast.makeText(DetailImageNewTemp.this,"Report is submitted !! We will review and remove post if found violating our policy !!",Toast.LENGTH_LONG).show();
            }
        });

        dialog.show();


    }
}
