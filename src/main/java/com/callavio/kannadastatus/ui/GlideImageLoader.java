/*
 * Every load builds its request through request(), from the view's context, and applies the
 * options only when they are not null. load, loadSimpleProgress and loadSimpleProgressBlur all go
 * through loadProgress, which shows the optional progress bar first and hides it again from the
 * request listener on success or failure. loadSimple and loadSimpleSplash attach no listener and
 * never touch the bar. With the one-argument constructor the bar stays null, so the show and hide
 * helpers do nothing.
 */
package com.callavio.kannadastatus.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads one URL into one ImageView through Glide. The progress variants show the progress bar
 * until the image is in or has failed; null options load with Glide's defaults.
 */
public class GlideImageLoader {

    private ImageView mImageView;
    private CircularProgressBar mProgressBar;

    public GlideImageLoader(ImageView imageView) {
        mImageView = imageView;
    }

    public GlideImageLoader(ImageView imageView, CircularProgressBar progressBar) {
        mImageView = imageView;
        mProgressBar = progressBar;
    }

    public void load(final String url, RequestOptions options) {
        loadProgress(url, options);
    }

    public void loadSimple(final String url, RequestOptions options) {
        request(url, options).into(mImageView);
    }

    /**
     * The error drawable of the options shows when the URL cannot be loaded.
     */
    public void loadSimpleSplash(final String url, RequestOptions options) {
        request(url, options).into(mImageView);
    }

    public void loadSimpleProgress(final String url, RequestOptions options) {
        loadProgress(url, options);
    }

    /**
     * No blur is added here; any blur has to come in through the options, for example a
     * BlurTransformation.
     */
    public void loadSimpleProgressBlur(final String url, RequestOptions options) {
        loadProgress(url, options);
    }

    private RequestBuilder<Drawable> request(String url, RequestOptions options) {
        RequestBuilder<Drawable> builder = Glide.with(mImageView.getContext()).load(url);
        if (options != null) {
            builder = builder.apply(options);
        }
        return builder;
    }

    private void loadProgress(String url, RequestOptions options) {
        // The bar is shown before the request starts, because a load served at once from the
        // memory cache can call the listener inside into(), and onFinished must come after this.
        onConnecting();
        // Both callbacks return false, so Glide still puts the loaded image or the error drawable
        // on the view itself; the listener only hides the bar.
        request(url, options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onFinished();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onFinished();
                return false;
            }
        }).into(mImageView);
    }

    private void onConnecting() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    private void onFinished() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }
}
