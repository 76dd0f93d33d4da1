// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView, an ImageView that also zooms on pinch.
// Here a plain ImageView; the screens that use it zoom through the app's own Zoomy.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
