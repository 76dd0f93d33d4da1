// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (ad events of a banner or ad loader).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
