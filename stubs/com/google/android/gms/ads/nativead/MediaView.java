// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView (where a native ad's video or
// main image is shown; empty here, as no ad is loaded).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
