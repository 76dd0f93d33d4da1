// Stand-in for Glide's com.bumptech.glide.load.resource.bitmap.BitmapTransformation: the base of Bitmap
// transformations; subclasses implement transform(pool, toTransform, outWidth, outHeight) plus the Key
// methods.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.Target;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    private static final BitmapPool POOL = (width, height, config) -> Bitmap.createBitmap(width, height, config);

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        // Sizes of zero or below, other than SIZE_ORIGINAL, go straight to the subclass here,
        // where Glide's version throws IllegalArgumentException.
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(POOL, toTransform, width, height);
        return toTransform.equals(transformed) ? resource : () -> transformed;
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
