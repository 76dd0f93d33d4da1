/*
 * Shows one image file full screen with zoom, and offers save-to-gallery, general share and
 * WhatsApp share actions, along with a banner ad and an interstitial ad. onCreate reads the file
 * path and list position from the launching Intent, wires the three action views and starts
 * loading both ads. The interstitial sits in a field that loadInterAd fills and
 * displayInterstitial reads. An interstitial is attempted after each save and on one resume in
 * every five, counted by a static counter. digStash returns the list position to the caller as an
 * OK result.
 */
package com.callavio.kannadastatus.statussaver;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.ui.zoomy.Zoomy;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;
import java.sql.SQLException;

public class ImageViewer extends AppCompatActivity {

    HelperMethods helperMethods;
    File mediaFile;
    ImageView animationView,whatsAnimView,shareAnimView;
    String catshare;
    FloatingActionButton editimage;
    /**
     * Static, so the resume count carries over between ImageViewer instances for the life of the
     * process.
     */
    public static int intercount = 0;
    public static boolean adshow;
    InterstitialAd interstitial;
    AdRequest adRequest1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        this.helperMethods = new HelperMethods(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

   // getSupportActionBar is non-null here because setSupportActionBar was just called; the bar is
   // installed and then hidden at once.
   getSupportActionBar().hide();

        Intent i = getIntent();
        // "pos" carries the image's file path and "position" its index; both are required, since
        // getExtras returns null for an Intent without extras and this line would then throw.
        String loc = i.getExtras().getString("pos");
        position = i.getExtras().getInt("position");
        mediaFile = new File(loc);
        ImageView imageView = (ImageView) findViewById(R.id.photo);

        animationView = findViewById(R.id.likeView);
        whatsAnimView = findViewById(R.id.shareWhatsView);
        shareAnimView = findViewById(R.id.shareView);


        // start adView
        final FrameLayout adContainerView = findViewById(R.id.adView);
        // The banner is created in code rather than in the layout so that its width can be
        // computed at runtime by getAdSize.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set the adSize for the AdView.
        adView.setAdSize(getAdSize());

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad container only once a banner has actually loaded.
                adContainerView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        //end adView

         loadInterAd();

        try {
            // Reads the share URL for category 1 from the local database; on SQLException catshare
            // stays null.
            catshare = new DataBaseHelper(this).getCatShareUrl(1);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // For the save button, downloadMediaItem wraps the file in a listener that copies it to
        // the gallery.
        animationView.setOnClickListener(downloadMediaItem(mediaFile, animationView));

        shareAnimView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.callavio.kannadastatus", mediaFile);

                    try {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // The share text puts the configured share string, a title string and the
                        // app URL on separate lines.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, UserStatus.getConfig(ImageViewer.this).getSharestring() + "\n" + getResources().getString(R.string.title_activity_whatsapp_saver_string) +"\n"+ getResources().getString(R.string.appUrl));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Something Went Wrong :(", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Uri contentUri = Uri.parse("file://" + mediaFile.getAbsolutePath());


                    try {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);


                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Something Went Wrong :(", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        whatsAnimView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(ImageViewer.this, "com.callavio.kannadastatus", mediaFile);

                    try {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // setPackage restricts delivery to WhatsApp, so when it is not installed
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into a toast.
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, UserStatus.getConfig(ImageViewer.this).getSharestring()+ "\n" +getResources().getString(R.string.title_activity_whatsapp_saver_string) +"\n"+ getResources().getString(R.string.appUrl));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The same pre-Android-7 path as the general share, restricted to WhatsApp.
                    Uri contentUri = Uri.parse("file://" + mediaFile.getAbsolutePath());


                    try {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);


                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Glide loads the file off the main thread into the ImageView, and Zoomy then adds zoom
        // gestures to that same view.
        Glide.with(this).load(mediaFile).into(imageView);

        new Zoomy.Builder(this).target(imageView).register();
    }
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The adaptive banner API takes a width in dp, so the pixel width is divided by density;
        // for example, 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Returns a new SomeClass listener bound to this activity and the given file; the ImageView
     * argument is not kept.
     */
    public View.OnClickListener downloadMediaItem(File mediaItem, ImageView imageView) {
        return new SomeClass(this,mediaItem,imageView);
    }

    class SomeClass implements View.OnClickListener {
        private final File mediaItem;


        private final ImageViewer imageViewer;

        SomeClass(ImageViewer imageViewer,File mediaItem, ImageView imageView){
            this.imageViewer = imageViewer;
            this.mediaItem = mediaItem;
        }

        @Override
        public void onClick(View view) {
            // run is called directly, not on a new thread, so the copy and the scan request finish
            // on the UI thread before onClick returns.
            Runnable downloadMediaRunnable = new SomeOtherClass(this,mediaItem);
            downloadMediaRunnable.run();
        }

        class SomeOtherClass implements Runnable {
            private final SomeClass context;
            private final File sourceFile;

            SomeOtherClass(SomeClass context,File sourceFile){
                this.context = context;
                this.sourceFile = sourceFile;
            }

            @Override
            public void run() {
                try {
                    // transfer catches its own exceptions, so the catch below only receives
                    // failures from the toast or interstitial calls.
                    HelperMethods.transfer(sourceFile);

                    Toast.makeText(getApplicationContext(), "Image Saved to Gallery :)", Toast.LENGTH_SHORT).show();
                    // Attempts an interstitial after each save; nothing shows if none is loaded.
                    displayInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("GridView", "onClick: Error: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

     /**
      * Returns RESULT_OK with the int position under "pos", the same key that holds a String file
      * path on the incoming Intent.
      */
     public void digStash() {
        Intent intent = new Intent();
        intent.putExtra("pos", this.position);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    int position =0,first=1;

    @Override
    protected void onResume() {
        super.onResume();

        // With intercount starting at 0, resume 1 sees 0 and skips, resume 2 sees 1 and shows an
        // ad, and resumes 3 to 5 skip. The fifth increment turns 4 into 5, which resets to 0, so
        // the cycle repeats every five resumes.
        if(intercount == 1){
            displayInterstitial();
        }

        intercount++;
        if(intercount == 5){
            intercount = 0;
        }
    }

/**
 * Requests an interstitial asynchronously; interstitial stays null until onAdLoaded runs, so
 * displayInterstitial does nothing before then.
 */
public void loadInterAd(){
    AdRequest adRequest =
            new AdRequest.Builder().build();
    InterstitialAd.load(this,
            getResources().getString(R.string.inter_ad),
            adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    interstitial = interstitialAd;
                    Log.i("ADS", "onAdLoaded");
                    // The callback is attached as soon as the ad arrives, so dismissal or a failed
                    // show can clear the reference.
                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d("ADS", "Ad was clicked.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed; drops it and loads the next one.
                            interstitial = null;
                            // A shown interstitial is single-use, so a fresh load is needed before
                            // the next display.
                            loadInterAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            Log.e("ADS", "Ad failed to show fullscreen content.");
                            // No reload is started after a failed show, so displayInterstitial
                            // does nothing until loadInterAd runs again.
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
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    Log.d("ADS", loadAdError.toString());
                    // A failed load also leaves interstitial null, and there is no retry here.
                    interstitial = null;
                }
            });
}

    /**
     * Shows the held interstitial only if one is loaded; the reference is cleared by the dismiss
     * and failure callbacks, not here.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show(ImageViewer.this);
        }
    }
}
