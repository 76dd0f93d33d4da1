/*
 * Shows one text status decoded from a JSON intent extra, lets the user copy, share, like or
 * report it, and lists related statuses of the same category underneath. onCreate binds the views
 * through initView, fills the header either from the local category database or from the poster's
 * own fields, and wires every button. It then calls loadHomeData, which fetches the related list
 * through Retrofit (the live service when online, the cached one otherwise) and hands it to
 * latestRecycle. Share and like taps change the counters on screen and send the new totals with
 * updateCount. The static interstitial and adshow flag, together with DashBoard's counter, decide
 * in onResume whether a full-screen ad appears on return.
 */
package com.callavio.kannadastatus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.adapter.HomeFestivalAdapter;
import com.callavio.kannadastatus.api.MovieService;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.models.TrendCatStatus;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.FontUtil;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.callavio.kannadastatus.utils.ShareUtil;
import com.callavio.kannadastatus.utils.TimeAgo;
import com.callavio.kannadastatus.utils.UserStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the launching intent to carry the status as JSON under "myjson" and optionally an int
 * "from"; onCreate reads every displayed field from that parsed object.
 */
public class DetailTextNew extends AppCompatActivity {
    StatusReadNew statusRead;
    TextView userName, userStatus, postlike, postshare, postTime, cattitle, catseemore;
    CircleImageView profileView;
    ImageView animationView, whatsAnimView, shareAnimView, favAnimView, custom, report;
    FloatingActionButton fab;
    LinearLayout mainview, patterns, colors, postShareButton, postShareWhatsButton, likeViewll, postFavButton, postShareCustom;
    RecyclerView recyclerView;
    TextView status;

    String ustatus;
    int cat;
    int id;
    String image;

    String catname, catimage;
    long timestamp;

    String postKey;

    Intent intent;
    int from;
    private RetrofitManager retrofitManager;
    private MovieService movieService, cachedmovieservice;

    SimpleArcLoader arcProgressBar;
    DataBaseHelper dataBaseHelper;
    String catshare = "";
    /**
     * Fifteen background colours; onCreate picks one by random index col, so the bound passed to
     * nextInt must stay equal to this array's length.
     */
    private Integer[] mThumbIds = {
            R.color.fbutton_color_turquoise,
            R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea,
            R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald,
            R.color.fbutton_color_pumpkin,
            R.color.fbutton_color_nephritis,
            R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river,
            R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole,
            R.color.fbutton_color_orange,
            R.color.fbutton_color_amethyst,
            R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt
    };
    /**
     * Eleven pattern drawables, tiled in both directions behind the status text; pat indexes this
     * array, so its random bound must match the length.
     */
    private Integer[] pattrens = {
            R.drawable.balloons,
            R.drawable.box,
            R.drawable.brush,
            R.drawable.brush2,
            R.drawable.cross,
            R.drawable.dust,
            R.drawable.heartfilter,
            R.drawable.joke,
            R.drawable.masti,
            R.drawable.phool,
            R.drawable.pyaar,
    };

    /**
     * Live request for statuses of a category and type, in the language stored by UserStatus.
     */
    private Call<TrendCatStatus> callTopRatedMoviesApi(int cat,int type) {
        return movieService.getTrendCatStatus(cat,type,UserStatus.getLang(this));
    }

    /**
     * Same request through the service built on the cached Retrofit instance, used when no network
     * is available.
     */
    private Call<TrendCatStatus> callTopRatedMoviesApiCached(int cat,int type) {
        return cachedmovieservice.getTrendCatStatus(cat,type,UserStatus.getLang(this));
    }


    /**
     * Random indexes chosen in onCreate: col in 0..14, pat in 0..10.
     */
    int col, pat;

    /**
     * Renders v into a new bitmap of the given size; the view must already be laid out to draw
     * anything. ARGB_8888 takes 4 bytes per pixel, so 1080 by 1920 needs about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Replaced wholesale by each related-list response; the item click handler reads it by
     * position, so it must match what was added to the adapter.
     */
    List<StatusReadNew> latastList = new ArrayList<>();
    HomeFestivalAdapter adapterfestival;
    CardView trend;

    /**
     * Static, so one loaded ad is shared by every instance of this screen and survives opening
     * another DetailTextNew.
     */
    static InterstitialAd interstitial;

    /**
     * Set to true by the share and image actions before leaving the screen; onResume reads it and
     * always resets it to false.
     */
    public static boolean adshow = false;

    /**
     * Assumes a non-null body; both callers only reach it after fetchTotalPosts has returned
     * something other than -1.
     */
    private List<StatusReadNew> fetchLatest(Response<TrendCatStatus> response) {

        TrendCatStatus catStatusdata = response.body();
        return catStatusdata.getResults();
    }

    /**
     * Returns -1 when the response has no body, for example on an HTTP error; otherwise the number
     * of results, which may be 0.
     */
    private int fetchTotalPosts(Response<TrendCatStatus> response) {
        TrendCatStatus catStatusdata = response.body();
        if (catStatusdata == null) {
            return -1;
        }
        return catStatusdata.getResults().size();

    }

    /**
     * Converts the pixel width to dp for the adaptive banner, e.g. 1080 px at density 3.0 gives
     * 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // screen width in dp
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    /**
     * True when the system reports any active network, whether or not it actually reaches the
     * internet.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * action_type selects which counter the server changes: callers pass 0 for shares, 1 for likes
     * and 2 for reports.
     */
    private Call<String> callUpdateCount(int status_id,int action_type,int count) {
        return movieService.updateCount(status_id,action_type,count);
    }

    /**
     * Fetches statuses related to the shown one and fills the horizontal list through
     * latestRecycle once the response arrives.
     */
    private void loadHomeData(int catpost,int type) {
        int trendtype;
        // user posts swap the type passed to the trending request
        if(statusRead.getUid()!=null && !statusRead.getUid().isEmpty() && !statusRead.getUid().equals("")){
            // For example, a user post of type 1 requests type 2, and any other type requests type
            // 1; non-user posts keep their own type.
            if(type==1){
                trendtype = 2;
            }else{
                trendtype = 1;
            }
        }else{
            trendtype = type;
        }
        // The loader is shown only on the online path; latestRecycle hides it again once a body
        // arrives.
        if (UserStatus.isNetworkConnected(DetailTextNew.this)) {
            arcProgressBar.setVisibility(View.VISIBLE);
            callTopRatedMoviesApi(catpost,trendtype).enqueue(new Callback<TrendCatStatus>() {
                @Override
                public void onResponse(Call<TrendCatStatus> call, Response<TrendCatStatus> response) {

                    int total_trendcat_status = fetchTotalPosts(response);


                    // An empty list still passes this check, so the card is shown with no items;
                    // only a missing body leaves the screen unchanged.
                    if (total_trendcat_status != -1) {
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
            // Offline, the cached service serves whatever response it has stored for the same
            // request.
            callTopRatedMoviesApiCached(catpost,trendtype).enqueue(new Callback<TrendCatStatus>() {
                @Override
                public void onResponse(Call<TrendCatStatus> call, Response<TrendCatStatus> response) {

                    int total_trendcat_status = fetchTotalPosts(response);


                    if (total_trendcat_status != -1) {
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
     * Fire-and-forget: nothing is sent while offline, and the server's answer and any failure are
     * ignored, so the on-screen count is never corrected.
     */
    private void updateCount(int status_id,int action_type,int count) {
        if (UserStatus.isNetworkConnected(DetailTextNew.this)) {
            callUpdateCount(status_id,action_type,count).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {}

                @Override
                public void onFailure(Call<String> call, Throwable t) {}
            });
        }

    }

    /**
     * Does nothing until loadInterAd has stored an ad, and after the ad was dismissed or failed to
     * show.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show(DetailTextNew.this);
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; onCreate relies
     * on all these fields being set.
     */
    public void initView() {
        dataBaseHelper = new DataBaseHelper(this);
        userName = (TextView) findViewById(R.id.profile_title);
        userStatus = (TextView) findViewById(R.id.profile_status);
        postlike = (TextView) findViewById(R.id.post_like);
        postshare = (TextView) findViewById(R.id.post_share);
        postTime = (TextView) findViewById(R.id.post_time);
        cattitle = (TextView) findViewById(R.id.cattitle);
        catseemore = (TextView) findViewById(R.id.catseemore);

        profileView = (CircleImageView) findViewById(R.id.user_image);
        status = (TextView) findViewById(R.id.posttext);
        mainview = (LinearLayout) findViewById(R.id.mainview);
        patterns = (LinearLayout) findViewById(R.id.in);
        colors = (LinearLayout) findViewById(R.id.up);

        animationView = (ImageView) findViewById(R.id.likeView);
        whatsAnimView = (ImageView) findViewById(R.id.shareWhatsView);
        shareAnimView = (ImageView) findViewById(R.id.shareView);
        favAnimView = (ImageView) findViewById(R.id.favView);
        custom = (ImageView) findViewById(R.id.customView);

        postShareButton = (LinearLayout) findViewById(R.id.postShareButton);
        postShareWhatsButton = (LinearLayout) findViewById(R.id.postShareWhatsButton);
        likeViewll = (LinearLayout) findViewById(R.id.likeViewll);
        postFavButton = (LinearLayout) findViewById(R.id.postFavButton);
        postShareCustom = (LinearLayout) findViewById(R.id.postShareCustom);
        recyclerView = (RecyclerView) findViewById(R.id.cat_recycler);
        fab = (FloatingActionButton) findViewById(R.id.shareasimage);

        // Two separate managers: one gives the live Retrofit instance, the other its caching
        // variant used by the offline path.
        movieService = new RetrofitManager(this).getRetrofit().create(MovieService.class);
        cachedmovieservice = (new RetrofitManager(this)).getCachedRetrofit().create(MovieService.class);


        arcProgressBar = (SimpleArcLoader) findViewById(R.id.progress_bar);
        trend = (CardView) findViewById(R.id.trendcard);
        report = (ImageView) findViewById(R.id.card_option_button);

    }

    /**
     * Builds the related list from latastList; runs on the main thread from the Retrofit callback.
     */
    public void latestRecycle() {
        arcProgressBar.setVisibility(View.GONE);

        // Blocks descendants from taking focus while the card becomes visible, then allows focus
        // again once it is shown.
        trend.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        trend.setVisibility(View.VISIBLE);
        trend.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        adapterfestival = new HomeFestivalAdapter(DetailTextNew.this, true);
        RecyclerView.LayoutManager mLayoutManager4 = new LinearLayoutManager(DetailTextNew.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager4);


        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterfestival);
        adapterfestival.addAll(latastList);
        // Tapping an item opens another instance of this screen with that item's JSON and from set
        // to 10, which onBackPressed does not treat as 1.
        recyclerView.addOnItemTouchListener(new HomeFestivalAdapter.RecyclerTouchListener(DetailTextNew.this, recyclerView, new HomeFestivalAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent i = new Intent(DetailTextNew.this, DetailTextNew.class);
                String data = new Gson().toJson(latastList.get(position));
                i.putExtra("from", 10);
                i.putExtra("myjson", data);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Opens the full category listing for the shown status's category, passing index 2.
        catseemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DetailTextNew.this, CatPostNew.class);
                i.putExtra("cat",statusRead.getCat());
                i.putExtra("index",2);
                startActivity(i);
            }
        });

    }

    /**
     * Loads the interstitial asynchronously; the static field stays null until onAdLoaded runs.
     */
    public void loadInterAd() {
        AdRequest interAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.inter_ad), interAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Log.i("ADS", "onAdLoaded");
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ADS", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("ADS", "Ad dismissed fullscreen content.");
                                interstitial = null;
                                // Loads a fresh ad right away so a later onResume has one to show.
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                // No reload here, so no ad is available until loadInterAd runs
                                // again, e.g. in the next onCreate.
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
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("ADS", loadAdError.toString());
                        // Clearing the field keeps displayInterstitial from showing an old ad
                        // after a failed load.
                        interstitial = null;
                    }
                });
    }


    /**
     * Besides finishing this screen, sets DashBoard's ad flag and, when opened with from equal to
     * 1, starts the DashBoard again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DashBoard.adshow = true;
        if (from == 1) {
            DashBoard.adshow = true;
            Intent i = new Intent(DetailTextNew.this, DashBoard.class);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_text_new);
        intent = getIntent();
        // initView must come first because every step below uses the fields it binds.
        initView();

        final AdView adView = (AdView)findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        Random r = new Random();
        // nextInt(15) yields 0 to 14 and nextInt(11) yields 0 to 10, the valid indexes of the two
        // arrays.
        col = r.nextInt(15 - 0) + 0;
        pat = r.nextInt(11 - 0) + 0;
        BitmapDrawable dr =
                new BitmapDrawable(BitmapFactory.decodeResource(DetailTextNew.this.getResources(), pattrens[pat]));
        dr.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        patterns.setBackgroundDrawable(dr);
        colors.setBackgroundColor(ContextCompat.getColor(DetailTextNew.this, mThumbIds[col]));


        // Started early so the ad has time to load before the user shares and returns.
        loadInterAd();


        from = intent.getIntExtra("from", 0);
        // Gson fills the status from the "myjson" extra, built with Gson elsewhere in this class
        // and by its callers.
        statusRead = new Gson().fromJson(intent.getStringExtra("myjson"), StatusReadNew.class);
        postlike.setText(statusRead.getLikecount() + " " + getResources().getString(R.string.likestring));
        postshare.setText(statusRead.getSharecount() + " " + getResources().getString(R.string.sharestring));
        // The category name and image are read first; if a lookup throws, they stay null and the
        // title is set to null.
        try {
            catname = dataBaseHelper.getCatName(statusRead.getCat());
            catimage = dataBaseHelper.getCatImage(statusRead.getCat());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        cattitle.setText(this.catname);
        postTime.setVisibility(View.GONE);
        // A non-empty uid marks a post made by a user: its own name, image, time and user status
        // replace the category header.
        if(statusRead.getUid()!=null && !statusRead.getUid().isEmpty() && !statusRead.getUid().equals("")){

            catname = statusRead.getName();
            catimage =  statusRead.getImage();

            postTime.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
            postTime.setVisibility(View.VISIBLE);
            userStatus.setText(""+statusRead.getUstatus());
        }else{

            // Category posts show their age in the status line and hide both counters.
            userStatus.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
            postlike.setVisibility(View.GONE);
            postshare.setVisibility(View.GONE);
        }

        userName.setText(catname);

        status.setTypeface(FontUtil.getDefaultFont(DetailTextNew.this));
        status.setText(statusRead.getStatus());
        status.setMovementMethod(new ScrollingMovementMethod());

        // The filled icon reflects the like stored locally by NewLikeManager, not the server
        // count.
        if (NewLikeManager.getLike(DetailTextNew.this, statusRead.getId())) {
            favAnimView.setImageResource(R.drawable.favorite_final);
        }

        // catshare stays an empty string if the lookup throws; every share and copy action passes
        // it on.
        try {
            catshare = dataBaseHelper.getCatShareUrl(statusRead.getCat());
        } catch (SQLException e) {
            e.printStackTrace();
        }


        // Sets adshow so the return from the image editor can trigger the interstitial.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DetailTextNew.this, CustomStatus.class);
                i.putExtra("status", statusRead.getStatus());
                i.putExtra("shareurl", catshare);
                adshow = true;
                startActivity(i);
            }
        });

        // This button copies the text instead of liking it.
        likeViewll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.copyText(statusRead.getStatus(), DetailTextNew.this, catshare);
            }
        });

        postShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is raised locally and the new total is sent, so the server receives
                // the value this screen computed, e.g. 7 shares become 8.
                int sharecount = statusRead.getSharecount() + 1;
                statusRead.setSharecount(sharecount);

                postshare.setText(sharecount + " " + getResources().getString(R.string.sharestring));
                updateCount(statusRead.getId(),0,sharecount);

                adshow = true;
                ShareUtil.shareText(statusRead.getStatus(), DetailTextNew.this, catshare);

            }
        });

        // Same counting as the plain share button, but hands the text to the WhatsApp share
        // helper.
        postShareWhatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sharecount = statusRead.getSharecount() + 1;
                statusRead.setSharecount(sharecount);

                postshare.setText(sharecount + " " + getResources().getString(R.string.sharestring));

                updateCount(statusRead.getId(),0,sharecount);

                adshow = true;

                ShareUtil.shareTextWhatsapp(statusRead.getStatus(), DetailTextNew.this, catshare);

            }
        });

        postFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles on the locally stored like: a liked status with 10 likes drops to 9 and
                // sends 9; otherwise 10 becomes 11 and 11 is sent.
                if (NewLikeManager.getLike(DetailTextNew.this, statusRead.getId())) {

                    int likecount = statusRead.getLikecount() - 1;
                    statusRead.setLikecount(likecount);

                    postlike.setText(likecount + " " + getResources().getString(R.string.likestring));

                    updateCount(statusRead.getId(),1,likecount);



                    favAnimView.setImageResource(R.drawable.favnewwhite);

                    statusRead.setFav(0);

                    // Also drops the status from the saved list kept in the local database under
                    // type 2.
                    if(dataBaseHelper.clearSaved(statusRead.getId(), 2)){
                        Log.e("Delete", "Success");
                    }

                    NewLikeManager.setLike(statusRead.getId(), false, DetailTextNew.this);

                } else {
                    int likecount = statusRead.getLikecount() + 1;
                    statusRead.setLikecount(likecount);

                    postlike.setText(likecount + " " + getResources().getString(R.string.likestring));

                    updateCount(statusRead.getId(),1,likecount);

                    favAnimView.setImageResource(R.drawable.favorite_final);

                    statusRead.setFav(1);

                    // Saves a copy of the status in the local database under the same type 2 that
                    // clearSaved removes.
                    if(dataBaseHelper.addSavedOwn(statusRead, 2, 2)){
                        Log.e("Saved", "Success");
                    }

                    NewLikeManager.setLike(statusRead.getId(), true, DetailTextNew.this);

                }

            }
        });
        // Opens the same editor as the floating button but leaves adshow unset, so returning from
        // here shows no ad.
        postShareCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DetailTextNew.this, CustomStatus.class);
                i.putExtra("status", statusRead.getStatus());
                i.putExtra("shareurl", catshare);
                startActivity(i);


            }
        });


        // Shows the placeholder while loading and when the image fails; catimage is the category
        // image or, for user posts, the poster's image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .skipMemoryCache(false)
                .error(R.drawable.placeholder)
                .priority(Priority.HIGH);
        new GlideImageLoader(profileView).loadSimple(catimage, options);

        // Runs last so that statusRead, the views and both services are ready when the response
        // arrives.
        loadHomeData(statusRead.getCat(),statusRead.getType());

        // Reporting only asks for confirmation here; the request itself is sent from the dialog.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReport(statusRead.getId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // show the interstitial on every third return after a share
        if (adshow) {

            // intercount is checked before it is increased, so with adshow true the ad appears
            // only when the count is 0, 3, 6 and so on.
            if (DashBoard.intercount % 3 == 0) {
                displayInterstitial();
                adshow = false;
            }
        }
        // The counter is static on DashBoard and grows on every resume, whether or not an ad was
        // due.
        DashBoard.intercount++;
        adshow = false;
    }

    /**
     * Builds a confirmation dialog; only the confirm button sends anything.
     */
    public void updateReport(int status_id) {

        final Dialog dialog = new Dialog(DetailTextNew.this);
        dialog.setContentView(R.layout.report_dialog);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        LinearLayout signup_button = (LinearLayout) dialog.findViewById(R.id.signup_button);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();


            }
        });
        signup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A report is sent as action type 2 with a count of 1 and, like the other updates,
                // only when online.
                updateCount(status_id,2,1);
                Toast.makeText(DetailTextNew.this, "Report is submitted !! We will review and remove post if found violating our policy !!", Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }
}
