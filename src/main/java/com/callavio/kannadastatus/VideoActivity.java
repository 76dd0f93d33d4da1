/*
 * Plays one video in a VideoFragment, passing along the "video" string from the launching intent,
 * with an adaptive banner and an interstitial ad kept loaded. The from extra, default 0, marks a
 * launch that should open DashBoard on leaving. With from 1, a back press shows the interstitial,
 * and the dashboard opens after it is dismissed, or at once if no ad is ready. The public static
 * adshow flag, when raised, makes the next onResume show the interstitial and is then cleared.
 */
package com.callavio.kannadastatus;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.callavio.kannadastatus.Fragments.VideoFragment;
import com.callavio.kannadastatus.models.StatusReadNew;

public class VideoActivity extends AppCompatActivity {

    public static boolean adshow=false;
    public static int intercount=0;
    /**
     * A value of 1 sends the user to DashBoard on leaving; it is read once in onCreate.
     */
    int from;
    AdRequest adRequest1;
    FrameLayout videocontainer;
    Intent intent;
    /**
     * Null whenever no ad is ready: before the first load, after a failed load or show, and after
     * dismissal.
     */
    InterstitialAd interstitial;
    StatusReadNew statusReadNew;
    /**
     * Ad width in dp is the screen width in pixels divided by density, truncated by the cast. For
     * example, 1080 px at density 2.75 gives 392.7, so 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * With no ad ready and from not 1, nothing happens. With an ad ready, the DashBoard step moves
     * to the dismissal callback.
     */
    public void displayInterstitial() {
        // Show the interstitial if loaded, else open the dashboard when from is 1.
        if (interstitial != null) {
            interstitial.show(VideoActivity.this);
        }else{

            if(from==1){
                Intent intentin = new Intent(this, DashBoard.class);
                startActivity(intentin);
                overridePendingTransition(R.anim.exit, R.anim.enter);
            }
        }
    }
    public void loadInterAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // On success the ad is kept in interstitial and given the callbacks that decide what
        // happens after it is shown.
        InterstitialAd.load(this,getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitial = interstitialAd;
                Log.i("ADS", "onAdLoaded");

                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("ADS", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        if(from==1){
                            Intent intentin = new Intent(VideoActivity.this, DashBoard.class);
                            startActivity(intentin);
                            overridePendingTransition(R.anim.exit, R.anim.enter);
                        }
                        interstitial = null;
                        loadInterAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("ADS", "Ad failed to show fullscreen content.");
                        // After a failed show the reference is only cleared and no new load starts
                        // here, so later calls take displayInterstitial's no-ad path.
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
                Log.d("ADS", loadAdError.toString());
                // A failed load leaves interstitial null, so displayInterstitial takes its no-ad
                // path.
                interstitial = null;
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The default back handling runs before the interstitial or DashBoard is started.
        super.onBackPressed();

        if(from==1){
            displayInterstitial();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Keeps the screen awake while this activity is in front, for playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videocontainer = (FrameLayout) findViewById(R.id.videocontainer);

        FragmentManager fragmentManager = getSupportFragmentManager();
        intent = getIntent();
        // A missing extra means 0, so there is no DashBoard step on leaving.
        from=intent.getIntExtra("from", 0);

        String data = getIntent().getStringExtra("video");



        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = new VideoFragment () ;
        // The video string reaches the fragment only through its arguments bundle, under the key
        // "video".
        Bundle args = new Bundle();
        args.putString("video", data);
        fragment.setArguments(args);
        fragmentTransaction.add(R.id.videocontainer, fragment) ;
        fragmentTransaction.commit();



        final FrameLayout adContainerView = findViewById(R.id.adView);

        // Create an ad view and set the ad unit ID.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // Set the adaptive ad size; calling BaseAdView#loadAd will begin loading the ad.

        AdRequest adRequest = new AdRequest.Builder().build();
        // The adaptive size is set before loadAd, and the container is made visible only after an
        // ad loads.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainerView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        // Starts loading the first interstitial so one may be ready by the time the user leaves.
        loadInterAd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // adshow is static, so a raised flag is consumed once, by whichever VideoActivity resumes
        // next.
        if(adshow==true) {
            displayInterstitial();
            adshow=false;
        }

    }

}
