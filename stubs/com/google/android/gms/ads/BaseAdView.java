// Stand-in for Google Mobile Ads' com.google.android.gms.ads.BaseAdView (the banner view). This ad service stand-in
// serves no ads: the view stays empty and every loadAd reports a "no fill" failure to its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    /** From XML; the ads:adSize and ads:adUnitId attributes need not be read, as no ad is ever requested. */
    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports the failure on the main thread after this call returns, to the listener set by then,
     * as the SDK does when no ad is available.
     */
    public void loadAd(AdRequest adRequest) {
        // An unset ad size or unit ID goes unchecked here; the SDK throws IllegalStateException.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                            "No ad to show.", "com.google.android.gms.ads"));
                }
            }
        });
    }
}
