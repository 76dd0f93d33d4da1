// Stand-in for Glide's com.bumptech.glide.request.BaseRequestOptions: the options shared by RequestOptions and
// RequestBuilder. Placeholder, error drawable, override size and the bitmap transformation take effect. The
// stand-in keeps no memory or disk cache, runs no animations and encodes nothing, so priority,
// diskCacheStrategy, skipMemoryCache, dontAnimate and encodeQuality are accepted and change nothing.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {

    protected int placeholderId;
    protected int errorId;
    protected int overrideWidth = Target.SIZE_ORIGINAL;
    protected int overrideHeight = Target.SIZE_ORIGINAL;
    protected Transformation<Bitmap> transformation;

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    public T transform(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return self();
    }

    public T centerCrop() {
        return transform(new Crop(false));
    }

    public T circleCrop() {
        return transform(new Crop(true));
    }

    public T priority(Priority priority) {
        return self();
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return self();
    }

    public T skipMemoryCache(boolean skip) {
        return self();
    }

    public T dontAnimate() {
        return self();
    }

    public T encodeQuality(int quality) {
        return self();
    }

    /** Copies the options that are set in o over these. */
    public T apply(BaseRequestOptions<?> o) {
        // An option is copied only if it differs from its default: a nonzero id, or a width other
        // than SIZE_ORIGINAL. So placeholder(0) or override(SIZE_ORIGINAL, h) set on o is never
        // copied. Glide tracks which options were called and copies those.
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.errorId != 0) errorId = o.errorId;
        if (o.overrideWidth != Target.SIZE_ORIGINAL) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.transformation != null) transformation = o.transformation;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Scales the image to fill the size and cuts off what overhangs; as a circle, to the inscribed circle. */
    private static class Crop extends BitmapTransformation {
        private final boolean circle;

        Crop(boolean circle) {
            this.circle = circle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (circle) outWidth = outHeight = Math.min(outWidth, outHeight);
            float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2f, (outHeight - toTransform.getHeight() * scale) / 2f);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(shader);
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            if (circle) canvas.drawCircle(outWidth / 2f, outHeight / 2f, outWidth / 2f, paint);
            else canvas.drawRect(0, 0, outWidth, outHeight, paint);
            // A source already at the output size is still redrawn into a new Bitmap, where
            // Glide's center crop returns the source Bitmap itself.
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((circle ? "CircleCrop" : "CenterCrop").getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Crop && ((Crop) o).circle == circle;
        }

        @Override
        public int hashCode() {
            return circle ? 1 : 0;
        }
    }
}
