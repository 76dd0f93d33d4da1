// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (an ad request and its Builder).
package com.google.android.gms.ads;

public class AdRequest {

    /** The SDK's "no fill" error code: the request went through but no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
