/*
 * Shows one status image post with its author or category header, like and share counts, action
 * buttons and a row of related posts. onCreate reads the post from the JSON in the "myjson" extra
 * and fills the views. It then starts a Retrofit request whose results fill the horizontal
 * related-posts list. The share, save, favourite and frame buttons update counts locally and on
 * the server, and hand the image bitmap to ShareUtil or the frame screen. The fields from, other
 * and which, together with a static interstitial ad, decide whether leaving or returning to the
 * screen shows an ad or opens DashBoard.
 */
package com.callavio.kannadastatus;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.callavio.kannadastatus.customframe.FrameActivity;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.models.TrendCatStatus;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.ui.zoomy.Zoomy;
import com.callavio.kannadastatus.utils.BuisnessUtil;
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

public class DetailImageNew extends AppCompatActivity {
    TextView text_view_progress_fragement_video;
    FrameLayout relative_layout_progress_fragement_video;
    ProgressBar progress_bar_fragement_video;

    PhotoView mainImage;
    StatusReadNew statusRead;
    int cat;
    LinearLayout postShareButton, postShareWhatsButton, likeViewll, postFavButton, frameViewll;
    TextView userName, userStatus;
    TextView postlike, postshare, postTime, postType, cattitle, catseemore;
    CircleImageView profileView;
    CircularProgressBar progressBar;
    String catname, image, catimage, postKey,ustatus;
    Intent intent;
    ImageView animationView, whatsAnimView, favAnimView, frameAnimView, shareAnimView,report;
    DataBaseHelper dataBaseHelper;
    private MovieService movieService,cachedmovieservice;
    SimpleArcLoader arcProgressBar;
    HomeFestivalAdapter adapterfestival;
    RecyclerView recyclerView;
    /**
     * Starts empty, then is replaced by the list in a successful related-posts response. The click
     * handler in latestRecycle indexes into this same list, so it must stay in step with the
     * adapter contents.
     */
    List<StatusReadNew> latastList =new ArrayList<>();
    private RetrofitManager retrofitManager;
    CardView trend;

    int adflag=0;
    /**
     * Static, so every DetailImageNew instance shares one loaded ad. This includes the copies this
     * screen starts for related posts. It is set to null once the ad is dismissed or fails, so
     * displayInterstitial then takes its fallback branches.
     */
    static InterstitialAd interstitial;
    AdRequest adRequest1;
    /**
     * from is the "from" intent extra, and only the value 1 enables the DashBoard and back-press
     * ad paths. other is set to 1 when an external share is launched, so that onResume shows an ad
     * on return; the ad paths reset it to 0.
     */
    int from,other=0;
    int id;
    long timestamp;
    private boolean maindownloading = false;
    /**
     * Picks the branch in onAdDismissedFullScreenContent when from/other do not route to
     * DashBoard. The value 1 selects the download toast; every other value just resets other.
     */
    int which=2;

    String catshare;
    File sharefile =null;

    /**
     * Goes through the live Retrofit service. callTopRatedMoviesApiCached builds the same request
     * on the cached service, and loadHomeData chooses between them by connectivity. Both pass the
     * current language from UserStatus.
     */
    private Call<TrendCatStatus> callTopRatedMoviesApi(int catid,int type) {
        return movieService.getTrendCatStatus(catid,type, UserStatus.getLang(this));
    }
    private Call<TrendCatStatus> callTopRatedMoviesApiCached(int catid,int type) {
        return cachedmovieservice.getTrendCatStatus(catid,type, UserStatus.getLang(this));
    }

    private Call<String> callUpdateCount(int id, int type,int count) {
        return movieService.updateCount(id, type, count);
    }

    /**
     * Assumes a non-null body. Both callers call fetchTotalPosts first, which returns -1 for a
     * null body, so this only runs after that check passes.
     */
    private List<StatusReadNew> fetchLatest(Response<TrendCatStatus> response) {

        return response.body().getResults();
    }

    /**
     * Returns -1 when the body is null, as for an error response, and otherwise the result count.
     * An empty result gives 0, which still passes the callers' != -1 check and shows the related
     * card with no items.
     */
    private int fetchTotalPosts(Response<TrendCatStatus> response) {
        TrendCatStatus wrapper = response.body();
        if (wrapper == null) return -1;
        return wrapper.getResults().size();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the ad size for that width and return it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }
    /**
     * Requests related posts for a category and type, then hands them to latestRecycle. Example: a
     * user post (non-empty uid) with type 1 requests type 2, while a catalogue post with type 1
     * requests type 1 unchanged.
     */
    private void loadHomeData(int catid,int type) {
        Log.d("Loading", "loadFirstPage: ");
        // for user posts, swap the type between 1 and 2
        if(statusRead.getUid()!= null && !statusRead.getUid().isEmpty() && !statusRead.getUid().equals("")){
            if (type == 1) {
                type=2;
            } else {
                type=1;
            }
        }
        // Online, the spinner is shown and the live service is used. Offline, the cached service
        // is used with no spinner, and only latestRecycle hides the spinner.
        if (UserStatus.isNetworkConnected(this)) {
            arcProgressBar.setVisibility(View.VISIBLE);
            callTopRatedMoviesApi(catid,type).enqueue(new Callback<TrendCatStatus>() {
                @Override
                public void onResponse(Call<TrendCatStatus> call, Response<TrendCatStatus> response) {

                    // On failure or a null body, nothing changes on screen. In the online case the
                    // arc spinner then stays visible.
                    if (fetchTotalPosts(response) != -1) {
                        Log.e("Responce", response.toString());
                        latastList = fetchLatest(response);
                        latestRecycle();
                    }
                }

                @Override
                public void onFailure(Call<TrendCatStatus> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            callTopRatedMoviesApiCached(catid,type).enqueue(new Callback<TrendCatStatus>() {
                @Override
                public void onResponse(Call<TrendCatStatus> call, Response<TrendCatStatus> response) {

                    if (fetchTotalPosts(response) != -1) {
                        Log.e("Responce", response.toString());
                        latastList = fetchLatest(response);
                        latestRecycle();
                    }
                }

                @Override
                public void onFailure(Call<TrendCatStatus> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }

    }

    /**
     * Sends a count update and ignores the result. It does nothing offline, and the callbacks are
     * empty, so the local count already shown is never rolled back. Call sites use type 0 with the
     * new share count, type 1 with the new like count, and type 2 with count 1 for a report.
     */
    private void updateCount(int id,int type,int count){
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(this)) {
            callUpdateCount(id,type,count).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Check permission status listener
     */
    PermissionListener permissionlistener;

    /**
     * Uses permissionlistener, so permissionInit must run first, as onCreate does. Granting only
     * shows a toast; the button action that asked is not repeated, so the user has to tap again.
     */
    public void checkPermission() {
        // Above Android 12 (API 33 and later) media read permissions replace the legacy storage
        // permissions, which those versions no longer grant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            TedPermission.with(DetailImageNew.this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO)
                    .check();
        } else {
            TedPermission.with(DetailImageNew.this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }


    /**
     * Show the interstitial ad, or open the dashboard when none is loaded
     */
    public void displayInterstitial() {
        // Shows the loaded ad if there is one. With no ad, from==1 and other==0 open DashBoard.
        // Otherwise other is cleared, so a later onResume does not try again.
        if (interstitial != null) {
            interstitial.show(DetailImageNew.this);
        } else if(from==1&&other==0)
        {
            Intent dash=new Intent(DetailImageNew.this, DashBoard.class);
            startActivity(dash);
        } else {
            // Example: after a share (other=1) with no ad loaded, this resets other to 0, and the
            // next onResume does nothing.
            other=0;
        }
    }



    /**
     * Initialize app views and variable
     */
    public void initView() {
        // Must run before any listener or loader in onCreate touches these views, and before
        // loadHomeData uses the Retrofit services created here.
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
        frameAnimView = findViewById(R.id.frameView);
        shareAnimView = findViewById(R.id.shareView);

        animationView.setImageResource(R.drawable.whitesave);
        postShareButton = findViewById(R.id.postShareButton);
        postShareWhatsButton = findViewById(R.id.postShareWhatsButton);
        likeViewll = findViewById(R.id.likeViewll);
        postFavButton = findViewById(R.id.postFavButton);
        frameViewll = findViewById(R.id.frameViewll);
        recyclerView = findViewById(R.id.cat_recycler);
        // Two services from separate RetrofitManager instances: getRetrofit for live calls and
        // getCachedRetrofit for the offline related-posts request.
        movieService = new RetrofitManager(this).getRetrofit().create(MovieService.class);
        cachedmovieservice = new RetrofitManager(this).getCachedRetrofit().create(MovieService.class);
        arcProgressBar=findViewById(R.id.progress_bar);
        trend=findViewById(R.id.trendcard);
        report=findViewById(R.id.card_option_button);

        relative_layout_progress_fragement_video=findViewById(R.id.relative_layout_progress_fragement_video);
        text_view_progress_fragement_video=findViewById(R.id.text_view_progress_fragement_video);
        progress_bar_fragement_video=findViewById(R.id.progress_bar_fragement_video);

    }
    /**
     * Runs on the Retrofit callback once latastList holds the response. It hides the spinner,
     * shows the related card, and builds a fresh horizontal adapter and touch listener over the
     * list.
     */
    public void latestRecycle(){
        arcProgressBar.setVisibility(View.GONE);
        // Descendant focus is blocked while the card turns visible, so its children cannot take
        // focus at that moment. Normal focus order is then restored.
        trend.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        trend.setVisibility(View.VISIBLE);
        trend.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        adapterfestival=new HomeFestivalAdapter(DetailImageNew.this,true);
        RecyclerView.LayoutManager mLayoutManagerred = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManagerred);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterfestival);
        adapterfestival.addAll(latastList);
        recyclerView.addOnItemTouchListener(new HomeFestivalAdapter.RecyclerTouchListener(this, recyclerView, new HomeFestivalAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Opens another copy of this screen for the tapped related post, passing it as
                // JSON with from=10. Because from is not 1, that copy never routes to DashBoard.
                Intent intent=new Intent(DetailImageNew.this, DetailImageNew.class);
                String myJson = new Gson().toJson(latastList.get(position));
                intent.putExtra("from",10);
                intent.putExtra("myjson",myJson);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        catseemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category list for the current post's category, starting at index 0.
                Intent intent=new Intent(DetailImageNew.this,CatPostNew.class);
                intent.putExtra("cat", statusRead.getCat());
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads an interstitial into the static field. The content callback decides what happens after
     * the ad closes, and on each dismissal path another ad is loaded except the DashBoard one.
     */
    public void loadInterAd() {
        AdRequest adRequestInt = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_ad), adRequestInt, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitial = ad;
                Log.i("ADS", "onAdLoaded");


                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {


                        Log.d("ADS", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // With from==1 and other==0 the ad closes into DashBoard, and adflag and
                        // other are cleared. On other paths a new ad is loaded and the user stays
                        // here; which==1 also shows the download toast.
                        if(from==1&&other==0)
                        {adflag=0;
                        other=0;
                            Intent dash=new Intent(DetailImageNew.this, DashBoard.class);
                            startActivity(dash);
                        }else {
                           if(which==1){
                               loadInterAd();
                               es.dmoral.toasty.Toasty
                                       .success(getApplicationContext(),
                                               getResources().getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();
                           }
                           else {
                               other=0;
                               loadInterAd();
                           }

                        }
                        // The shown ad cannot be reused, so the field is cleared even while the
                        // replacement loadInterAd is still pending.
                        interstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {


                        Log.e("ADS", "Ad failed to show fullscreen content.");
                        // Clearing the field makes the next displayInterstitial fall back to its
                        // DashBoard or reset branch.
                        interstitial = null;
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d("ADS", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ADS", "Ad showed fullscreen content.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                Log.d("ADS", loadAdError.toString());
                interstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, so a DashBoard start or ad shown afterwards opens
        // over the closing screen.
        super.onBackPressed();
        // Sets a static flag on DashBoard before the ad check, so it is set on every back press
        // whatever from is.
        DashBoard.adshow=true;
        if(from==1&&other==0){
            displayInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detai_image_new);

        intent=getIntent();
        // Defaults to 0 when the extra is absent, which disables the from==1 ad and DashBoard
        // paths.
        from=intent.getIntExtra("from",0);
        AdView mAdView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only once an ad loads, so a failed load leaves its visibility
        // as set in the layout.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        // Order matters: the interstitial starts loading early, the permission listener exists
        // before any button can call checkPermission, and initView binds the views used below.
        loadInterAd();
        permissionInit();
        initView();


        final Gson gson = new Gson();
        Log.e("Data",""+intent.getStringExtra("myjson"));
        // The extra holds a serialized StatusReadNew, in the same form the related-post click
        // produces with Gson.
        statusRead = gson.fromJson(intent.getStringExtra("myjson"), StatusReadNew.class);
        postlike.setText(statusRead.getLikecount()+" "+ getResources().getString(R.string.likestring));
        postshare.setText(statusRead.getSharecount()+" "+ getResources().getString(R.string.sharestring));


        // If the database lookups throw, the exception is recorded in Crashlytics and
        // catname/catimage stay null. The title and header then show nothing.
        try {
            catname = dataBaseHelper.getCatName(statusRead.getCat());
            catimage = dataBaseHelper.getCatImage(statusRead.getCat());
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        cattitle.setText(catname);
        postTime.setVisibility(View.GONE);

        // For a user post (non-empty uid), the header shows the author's name, image and status
        // text plus a relative post time, instead of the category from the database.
        if(statusRead.getUid()!=null&&!statusRead.getUid().isEmpty()&&!statusRead.getUid().equals("")){
            catname=statusRead.getName();
            catimage=statusRead.getImage();
            postTime.setText(""+ TimeAgo.getTimeAgo(statusRead.getTime()));
            postTime.setVisibility(View.VISIBLE);
            userStatus.setText(""+statusRead.getUstatus());
        } else  {
            userStatus.setText(""+TimeAgo.getTimeAgo(statusRead.getTime()));
            postlike.setVisibility(View.GONE);
            postshare.setVisibility(View.GONE);
        }


        userName.setText(catname);

        // All button handlers, both image loads and the related-posts request are inside this try.
        // If getCatShareUrl throws SQLException, none of them are set up, and only the report
        // button works.
        try {
            catshare=dataBaseHelper.getCatShareUrl(statusRead.getCat());
            // The favourite icon starts filled when NewLikeManager already holds a like for this
            // post id; otherwise it keeps its layout drawable.
            if (NewLikeManager.getLike(DetailImageNew.this, statusRead.getId())) {
                favAnimView.setImageResource(R.drawable.favorite_final);
            }
            // The save button counts as a share: it increments the share count, then writes the
            // displayed image to storage and shows or falls back from the interstitial.
            likeViewll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = statusRead.getSharecount();
                    // update share count locally and on the server
                    statusRead.setSharecount(count+1);
                    postshare.setText((count+1)+" "+ getResources().getString(R.string.sharestring));
                    updateCount(statusRead.getId(),0,count+1);
                    // Without storage permission, the count has already been incremented and sent,
                    // but nothing is saved until the user taps again.
                    if (!UserStatus.isStoragePermissionGranted(DetailImageNew.this)) {
                        checkPermission();
                    } else {
                        // The bitmap is taken from the PhotoView as it is currently shown, not
                        // from the source URL.
                        Bitmap bitmap = ImageUtil.getBitmapFromView(mainImage);
                        ShareUtil.saveImage(bitmap, DetailImageNew.this);
                        displayInterstitial();
                    }
                }
            });

            // Generic share: counts a share, then passes the bitmap and the category share URL to
            // ShareUtil.
            postShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = statusRead.getSharecount();
                    statusRead.setSharecount(count+1);
                    postshare.setText((count+1)+" "+ getResources().getString(R.string.sharestring));
                    updateCount(statusRead.getId(),0,count+1);
                    if (!UserStatus.isStoragePermissionGranted(DetailImageNew.this)) {
                        checkPermission();
                    } else {
                        Bitmap bitmap = ImageUtil.getBitmapFromView(mainImage);
                        // Set before leaving for the share target, so onResume calls
                        // displayInterstitial when the user comes back.
                        other=1;
                        ShareUtil.shareImage(bitmap, DetailImageNew.this, catshare);

                    }

                }
            });
            postFavButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Toggles the like by its stored state. Example: with 5 likes and liked, a tap
                    // shows 4, sends type 1 with 4, removes the saved row (kind 2) and clears the
                    // like. Tapping again shows 5 and adds the row back.
                    if (NewLikeManager.getLike(DetailImageNew.this, statusRead.getId())) {
                        int count = statusRead.getLikecount();
                        statusRead.setLikecount(count-1);
                        postlike.setText((count-1)+" "+ getResources().getString(R.string.likestring));
                        updateCount(statusRead.getId(),1,count-1);
                        favAnimView.setImageResource(R.drawable.favnewwhite);
                        statusRead.setFav(0);
                        if (dataBaseHelper.clearSaved(statusRead.getId(),2)) {
                            Log.e("Delete", "Success");
                        }

                        NewLikeManager.setLike(statusRead.getId(), false,DetailImageNew.this);


                    } else {
                        int count = statusRead.getLikecount();
                        statusRead.setLikecount(count+1);
                        postlike.setText((count+1)+" "+ getResources().getString(R.string.likestring));
                        updateCount(statusRead.getId(),1,count + 1);
                        favAnimView.setImageResource(R.drawable.favorite_final);
                        statusRead.setFav(1);
                        // Stores the whole post as a saved record (kind 2) so it can be listed
                        // offline. The returned boolean only controls logging.
                        if (dataBaseHelper.addSavedOwn(statusRead, 2, 1)) {
                            Log.e("Saved", "Success");
                        }
                        NewLikeManager.setLike(statusRead.getId(), true,DetailImageNew.this);

                    }

                }
            });

            postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int count = statusRead.getSharecount();
                    statusRead.setSharecount(count+1);
                    // other is set here before the permission check as well, so even a tap that
                    // only asks for permission makes the next onResume call displayInterstitial.
                    other=1;
                    postshare.setText((count+1)+" "+ getResources().getString(R.string.sharestring));
                    updateCount(statusRead.getId(),0,count+1);
                    if (!UserStatus.isStoragePermissionGranted(DetailImageNew.this)) {
                        checkPermission();
                    } else {
                        Bitmap bitmap = ImageUtil.getBitmapFromView(mainImage);
                        other=1;
                        ShareUtil.shareImageWhatsapp(bitmap, DetailImageNew.this, catshare);

                    }


                }
            });


            // Opens the frame editor only when permission is granted and a firm name is set. The
            // share count is increased only on that path.
            frameViewll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserStatus.isStoragePermissionGranted(DetailImageNew.this)) {
                        checkPermission();
                    } else {
                        // An empty firm name shows the dialog that leads to PersonalInfo instead.
                        if(!BuisnessUtil.getFirmName(DetailImageNew.this).equals("")){
                            int count = statusRead.getSharecount();
                            statusRead.setSharecount(count+1);
                            postshare.setText((count+1)+" "+ getResources().getString(R.string.sharestring));
                            updateCount(statusRead.getId(),0,count+1);
                            Intent intent=new Intent(DetailImageNew.this, FrameActivity.class);
                            intent.putExtra("image",statusRead.getStatus());
                            intent.putExtra("shareurl",catshare);
                            startActivity(intent);
                        } else {
                            showFrameDialog();

                        }

                    }


                }
            });
            // Same placeholder for loading and error, with high priority because this is the main
            // content of the screen.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .priority(Priority.HIGH);
            // The loader gets the circular progress bar as well as the image view, so it can show
            // the progress bar while the image loads.
            new GlideImageLoader(mainImage, progressBar).load(statusRead.getStatus(), options);

            // Registers pinch-zoom handling on the main image through Zoomy.
            new Zoomy.Builder(this).target(mainImage).register();
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.placeholder) .skipMemoryCache(false)
                    .error(R.drawable.placeholder)
                    .priority(Priority.HIGH);


            // catimage is the category image or, for user posts, the author's image, as chosen
            // above.
            new GlideImageLoader(profileView).loadSimple(catimage, options1);


            // Requests related posts for the post's category and type; loadHomeData may swap the
            // type for user posts.
            loadHomeData(statusRead.getCat(),statusRead.getType());


        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

        // Attached outside the try, so reporting works even when the database setup above fails.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReport(statusRead.getId());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // other==1 means this resume follows an external share, so an ad is shown or, with none
        // loaded, other is reset.
        if(other==1)
        {
            displayInterstitial();
        }
    }


    /**
     * Initialize permission listener
     */
    public void permissionInit() {
        // Both outcomes only show a toast. Any action that needed the permission has to be started
        // again by the user.
        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(DetailImageNew.this, "Permission Granted.. Perform task again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(DetailImageNew.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Shown when no firm name is stored. Its button closes the dialog and opens PersonalInfo with
     * a bottom-to-top transition.
     */
    public void showFrameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_frame_warning);
        TextView frame_button = dialog.findViewById(R.id.frame_button);
        AppCompatImageView imgclose = dialog.findViewById(R.id.imgclose);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        frame_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent business = new Intent(DetailImageNew.this, PersonalInfo.class);
                startActivity(business);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        // A transparent window background lets the dialog layout's own background and shape show
        // without the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.show();
    }
    /**
     * Shows a confirmation dialog for reporting the post with this id. key is read inside the
     * click listener, which Java allows because it is effectively final.
     */
    public void updateReport(int key){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.report_dialog);
        TextView title = dialog.findViewById(R.id.tv_title);
        LinearLayout yesBtn = dialog.findViewById(R.id.cancel);
        LinearLayout noBtn = dialog.findViewById(R.id.signup_button);

        // The view with id cancel only closes the dialog.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The view with id signup_button sends the report as a type-2 count update with
                // count 1, after closing the dialog. The toast appears even when offline, when
                // updateCount sends nothing.
                updateCount(key,2,1);

                Toast.makeText(DetailImageNew.this,"Report is submitted !! We will review and remove post if found violating our policy !!",Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();


    }
}
