// Stand-in for Glide's com.bumptech.glide.RequestManager: starts RequestBuilders for one context, with the
// default options set on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestManager {

    private final Context context;
    private RequestOptions defaultRequestOptions = new RequestOptions();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        // Later changes to the passed options object reach requests started after this call,
        // because the object itself is kept here; Glide keeps its own copy instead.
        defaultRequestOptions = requestOptions;
        return this;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return as(Drawable.class).load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return as(Drawable.class).load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return as(Drawable.class).load(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return as(Drawable.class).load(resourceId);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return as(Drawable.class).load(bitmap);
    }

    private <R> RequestBuilder<R> as(Class<R> resourceClass) {
        return new RequestBuilder<>(context, resourceClass).apply(defaultRequestOptions);
    }
}
