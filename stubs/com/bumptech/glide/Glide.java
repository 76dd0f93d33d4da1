// Stand-in for Glide's com.bumptech.glide.Glide (image loading; Glide's runtime needs androidx.exifinterface,
// which no registry here serves). with(...) hands out a RequestManager for the caller's context; the loading
// itself is done by RequestBuilder.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /**
     * Unlike Glide, loads here outlive the activity.
     */
    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
