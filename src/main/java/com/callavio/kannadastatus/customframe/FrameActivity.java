/*
 * Shows a grid of frame templates applied to an image or path passed in the intent, and lets the
 * user pick one and then share, WhatsApp-share or save the selected frame as a bitmap. The
 * selected template sits at list position 0 as a full-width preview and is stored through
 * BuisnessUtil so it is restored next time. A floating button fans out three action buttons; each
 * sets whereshare and calls shareView, which captures the adapter's current view after a short
 * delay. Static flags carry state into onResume, which hides the progress bar, may show an
 * interstitial ad on alternate resumes, and refreshes the adapter after personal details are
 * edited.
 */
package com.callavio.kannadastatus.customframe;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.callavio.kannadastatus.utils.ImageUtil;
import com.callavio.kannadastatus.utils.ShareUtil;

import java.util.ArrayList;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class FrameActivity extends AppCompatActivity {

    private static final int TEMP1 = 1;
    private static final int TEMP2 = 2;
    private static final int TEMP3 = 3;
    private static final int TEMP4 = 4;
    private static final int TEMP5 = 5;
    private static final int TEMP6 = 6;
    private static final int TEMP7 = 7;
    Intent intent;
    FramesAdapter framesAdapter;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    AppCompatImageView imgBack;
    LinearLayout changedetails;
    String image;
    String path;
    FloatingActionButton whatsapp, share, save, next;
    ProgressBar pbFinish;
    /**
     * A value of 1 means the intent supplied a "path" extra; any other value, including the
     * default 0 when the extra is absent, means an "image" extra is read instead.
     */
    int frompath;
    /**
     * Set by each share button so the next onResume may show an interstitial, and cleared again in
     * onResume.
     */
    public static boolean adshow = false;
    /**
     * Counts resumes modulo 2; an ad is only eligible when it is 0 at the time onResume checks it.
     */
    public static int intercount = 0;
    /**
     * Set before opening PersonalInfo so the following onResume redraws the frames with the edited
     * details.
     */
    public static boolean datachange = false;
    AdRequest adRequest1;
    String shareurl = "";
    InterstitialAd interstitial;

    /**
     * Template ids shown in the grid; index 0 is always the currently selected template.
     */
    ArrayList<Integer> orders = new ArrayList<>();

    /**
     * Stays null until the first shareView capture; once set, onResume calls hideLogo to undo the
     * logo shown for the capture.
     */
    CardView view = null;
    Boolean isFABOpen = false;

    /**
     * Slides the three buttons by increasing distances so they fan out instead of stacking;
     * isFABOpen lets the next button toggle between open and closed.
     */
    private void showFABMenu() {
        isFABOpen = true;
        save.animate().translationY(getResources().getDimension(R.dimen.standard_55));
        whatsapp.animate().translationY(getResources().getDimension(R.dimen.standard_105));
        share.animate().translationY(getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Only the save route (whereshare 2) hides the progress bar here; for the other routes it is
     * left visible until onResume hides it.
     */
    private void closeFABMenu() {
        isFABOpen = false;
        save.animate().translationY(0);
        whatsapp.animate().translationY(0);
        share.animate().translationY(0);
        if (whereshare == 2) {
            pbFinish.setVisibility(View.GONE);
        }

    }

    /**
     * interstitial is null until a load succeeds and again after a dismissal or show failure, so
     * nothing is shown in those cases.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show(this);

        }
    }

    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept in the field so displayInterstitial can use it later from onResume.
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
                                interstitial = null;

                                // Loads a fresh ad right after dismissal so a later eligible
                                // resume has one ready.
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                // No reload here, so no further ad is available unless loadInterAd
                                // runs again, as it does in onCreate.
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
                        Log.d("ADS", loadAdError.toString());
                        interstitial = null;
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        intent = getIntent();
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameActivity.this.finish();
            }
        });
        changedetails = findViewById(R.id.changedetails);
        changedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datachange = true;
                startActivity(new Intent(FrameActivity.this, PersonalInfo.class));
            }
        });

        loadInterAd();

        // The extra decides whether path or image gets filled; the other stays null and both are
        // passed to the adapter.
        frompath = intent.getIntExtra("frompath", 0);

        if (frompath == 1) {
            path = intent.getStringExtra("path");

        } else {
            image = intent.getStringExtra("image");
        }

        shareurl = intent.getStringExtra("shareurl");


        recyclerView = findViewById(R.id.rvFrames);
        pbFinish = findViewById(R.id.pbFinish);
        gridLayoutManager = new GridLayoutManager(this, 4);
        // Position 0 spans all 4 columns as the large preview, and positions 1 to 12 take one
        // column each, giving three rows of four below it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    case 2:
                        return 1;
                    case 3:
                        return 1;
                    case 4:
                        return 1;
                    case 5:
                        return 1;
                    case 6:
                        return 1;
                    case 7:
                        return 1;
                    case 8:
                        return 1;
                    case 9:
                        return 1;
                    case 10:
                        return 1;
                    case 11:
                        return 1;
                    case 12:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds ids 1 to 13, which fills positions 0 to 12 covered by the span lookup above.
        for(int i =1 ; i <= 13 ; i++){
            orders.add(i);
        }

        // Moves the saved template to the front. Example: saved id 5 is at index 4, so it is
        // removed and reinserted at 0, giving [5, 1, 2, 3, 4, 6, ...].
        int template = BuisnessUtil.getTemplate(this);
        int i = orders.indexOf(template);
        if (i != 0) {
            orders.remove(i);
            orders.add(0, template);
        }

        framesAdapter = new FramesAdapter(this, orders, image, frompath, path);
        recyclerView.setAdapter(framesAdapter);

        recyclerView.addOnItemTouchListener(new FramesAdapter.RecyclerTouchListener(this, recyclerView, new FramesAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Tapping the preview itself changes nothing.
                if (position == 0) {
                    return;
                }
                // Both ids are read before the adapter is changed, then the two entries swap.
                // Example: with [5, 1, 2, ...], tapping position 2 stores template 2, puts 2 at
                // position 0 and 5 at position 2.
                int replacing = orders.get(0);
                int newtemp = orders.get(position);
                BuisnessUtil.setTemplate(FrameActivity.this, newtemp);
                framesAdapter.remove(0);
                framesAdapter.add(0,newtemp);
                framesAdapter.remove(position);
                framesAdapter.add(position , replacing);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        next = findViewById(R.id.nextbtn);
        whatsapp = findViewById(R.id.whatsapp);
        share = findViewById(R.id.share);
        save = findViewById(R.id.save);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon changes to a close sign while the menu is open and back to the share
                // icon when it closes.
                if (!isFABOpen) {
                    next.setImageResource(R.drawable.ic_close);
                    showFABMenu();
                } else {
                    next.setImageResource(R.drawable.sharewhite);
                    closeFABMenu();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three action buttons differ only in the whereshare value they set: 0 shares,
                // 2 saves, 1 shares to WhatsApp.
                pbFinish.setVisibility(View.VISIBLE);
                adshow = true;
                whereshare = 0;
                shareView();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbFinish.setVisibility(View.VISIBLE);
                adshow = true;
                whereshare = 2;
                shareView();
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pbFinish.setVisibility(View.VISIBLE);
                adshow = true;
                whereshare = 1;
                shareView();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the spinner left visible by a share action that moved to another screen.
        pbFinish.setVisibility(View.GONE);
        if (view != null) {
            framesAdapter.hideLogo();
        }
        // Trace: the first resume after onCreate moves intercount from 0 to 1. Returning from one
        // share finds 1, shows no ad and wraps the count to 0. Returning from the next share finds
        // 0 and shows the ad.
        if (adshow) {
            if (intercount == 0) {
                displayInterstitial();
                adshow = false;
            }
        }
        intercount++;
        if (intercount == 2) {
            intercount = 0;
        }
        // Cleared even when no ad was shown, so a skipped ad is never carried over to a later
        // resume.
        adshow = false;

        if(datachange){
            datachange = false;
            // Rebinds every frame so the details edited in PersonalInfo appear.
            framesAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Selects the route in shareView: 0 is a general share, 1 is WhatsApp, 2 is save. Each button
     * sets it just before calling shareView.
     */
    int whereshare = 0;

    /**
     * Makes the logo visible, then waits 200 ms before capturing so the frame has a chance to
     * redraw with the logo. The captured view is kept in the field so onResume can hide the logo
     * again.
     */
    public void shareView() {
        framesAdapter.setVisibilityOfLogo();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view = framesAdapter.getCurrentview();
                // The bitmap is taken from whatever view the adapter reports as current, then sent
                // to the route chosen by whereshare.
                Bitmap bitmap = ImageUtil.getBitmapFromView(view);
                if (whereshare == 0) {
                    ShareUtil.shareImageWithOverlay(bitmap, FrameActivity.this, shareurl);
                } else if (whereshare == 1) {
                    ShareUtil.shareImageWhatsappWithout(bitmap, FrameActivity.this, shareurl);
                } else if (whereshare == 2) {
                    ShareUtil.saveImageWithout(bitmap, FrameActivity.this);
                }
                // Resets the icon and closes the menu after every route, matching the closed state
                // the next button expects.
                next.setImageResource(R.drawable.sharewhite);
                closeFABMenu();
            }
        }, 200);

    }


}
