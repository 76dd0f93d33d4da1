/*
 * Shows one fact, passed in by Intent, inside a notification-mode fragment, with an adaptive
 * banner below it and an interstitial ad. onCreate builds the fragment and the banner and starts
 * the first interstitial load. loadInterAd keeps at most one ready ad in the interstitial field
 * and starts a new load after each dismissal. When the activity is launched with from == 1,
 * leaving by back press or by dismissing the ad opens DashBoard. The static adshow and intercount
 * fields are shared across instances and decide in onResume whether the interstitial shows.
 */
package com.callavio.kannadastatus.fact;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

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
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.fact.stacklayoutmanager.FactFragmentNoti;
import com.callavio.kannadastatus.models.StatusReadNew;

public class FactActivity extends AppCompatActivity {
    /**
     * Static, so it is shared across instances; onResume clears it every time, so it only has an
     * effect if it is set before that resume.
     */
    public static boolean adshow;
    /**
     * Cycles 0, 1, 2 across resumes of any instance; only a resume that sees 0 may show the
     * interstitial.
     */
    public static int intercount;
    AdRequest adRequest1;
    /**
     * Value of the "from" extra; 1 routes back presses and ad dismissals to DashBoard.
     */
    int from;
    Intent intent;
    FrameLayout videocontainer;
    /**
     * Holds the loaded interstitial; it is null while no ad is ready, and after an ad is dismissed
     * or fails to show.
     */
    InterstitialAd interstitial;
    StatusReadNew statusReadNew;

    /**
     * Converts the screen width from pixels to dp for the anchored adaptive banner; for example,
     * 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the ready ad, and the DashBoard hand-off then happens in
     * onAdDismissedFullScreenContent. With no ad loaded and from == 1 it goes to DashBoard
     * directly; otherwise it does nothing.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show(this);
        }else if (from == 1){
            startActivity(new Intent(this, DashBoard.class));
            overridePendingTransition(R.anim.exit, R.anim.enter);
        }
    }

    /**
     * Requests an interstitial with the inter_ad unit id; the result arrives asynchronously, so
     * interstitial stays null until onAdLoaded runs.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                interstitial = interstitialAd;
                Log.i("ADS", "onAdLoaded");
                // The callback is attached as soon as the ad loads, so that dismissal can trigger
                // navigation and a reload.
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        if (from == 1){
                            startActivity(new Intent(FactActivity.this, DashBoard.class));
                            overridePendingTransition(R.anim.exit, R.anim.enter);
                        }
                        // Clearing the field before reloading means displayInterstitial falls back
                        // to direct navigation until the next ad arrives.
                        interstitial = null;
                        loadInterAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("ADS", "Ad failed to show fullscreen content.");
                        // Clears the reference so later calls take displayInterstitial's fallback
                        // path.
                        interstitial = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("ADS", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("ADS", "Ad showed fullscreen content.");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("ADS", "Ad was clicked.");
                    }

                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ADS", loadAdError.toString());
                // Keeps the field null so displayInterstitial uses its fallback.
                interstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no back-stack entry, super finishes the activity; the ad or DashBoard launch that
        // follows starts while it closes.
        super.onBackPressed();
        if (from == 1){
            displayInterstitial();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fact);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videocontainer = findViewById(R.id.videocontainer);

        final FragmentManager fm = getSupportFragmentManager();
        intent = getIntent();
        // Defaults to 0 when the launcher omits the extra, which turns off DashBoard routing.
        from = intent.getIntExtra("from", 0);
        String myjson = intent.getStringExtra("myjson");
        FragmentTransaction ft = fm.beginTransaction();
        // Passes the raw JSON string to the fragment unparsed, marked with fromnoti set to 1.
        Fragment Fragment1 = new FactFragmentNoti();
        Bundle args1 = new Bundle();
        args1.putString("factjson", myjson);
        args1.putInt("fromnoti", 1);
        Fragment1.setArguments(args1);
        ft.add(R.id.videocontainer, Fragment1);
        ft.commit();
        // The banner container is only made visible once an ad loads.
        final FrameLayout adContainerView = findViewById(R.id.adView);
        // Create an AdView and set the ad unit ID on it.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd; the adaptive size depends on the current screen
        // width.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainerView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        // Starts preloading so an interstitial may be ready by the first back press or resume.
        loadInterAd();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Example: with adshow set and intercount at 0 the ad shows; intercount then goes to 1,
        // then 2, then 3, which wraps to 0, so at most every third resume can show one.
        if (adshow&&intercount == 0){
            displayInterstitial();
            adshow = false;
        }
        intercount++;
        if (intercount == 3){
            intercount = 0;
        }
        // Cleared on every resume, so a request that arrives while the count is not 0 is dropped
        // rather than carried over.
        adshow = false;
    }
}
