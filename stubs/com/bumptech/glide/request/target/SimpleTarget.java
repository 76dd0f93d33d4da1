// Stand-in for Glide's com.bumptech.glide.request.target.SimpleTarget: a Target that only needs
// onResourceReady; the placeholder and the failure are ignored.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<Z> implements Target<Z> {

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
