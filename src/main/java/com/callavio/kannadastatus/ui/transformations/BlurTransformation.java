/*
 * Glide bitmap transformation that first draws the source with filtering into a bitmap smaller by
 * the sampling factor. It then runs three rounds of a row pass into temp and a column pass back
 * into pixels, so the final result always ends up in pixels. equals, hashCode and the disk-cache
 * key all depend on radius and sampling, so Glide reuses cached output only for the same pair.
 */
package com.callavio.kannadastatus.ui.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Shrinks the picture by the sampling factor, then blurs it with the radius (three box-blur passes
 * each way, close to a Gaussian blur). The result stays at the reduced size; the view scales it up.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.callavio.kannadastatus.ui.transformations.BlurTransformation.1";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division, so sampling must be at least 1 (zero throws ArithmeticException).
        // max(1) keeps a tiny source from giving a zero size: 3 px wide with sampling 4 gives 0,
        // which is raised to 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The source is drawn at full size through a canvas scaled by 1/sampling, so 800x600 with
        // sampling 4 lands in 200x150.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, temp, width, height, true);
            boxBlur(temp, pixels, width, height, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One running-sum pass along every row (or column). Each pixel becomes the average of the
     * 2 * radius + 1 pixels around it; pixels past the edge repeat the edge pixel.
     */
    private void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Neighbours along a row are 1 apart in the array and neighbours down a column are width
        // apart. A line starts at line * width for a row and at line for a column.
        int step = horizontal ? 1 : width;
        // The window size: radius 2 averages 5 pixels.
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sum for the first pixel. With radius 2 at a row start, k = -2, -1 and 0
            // all clamp to 0, so p0 counts three times, then p1 and p2 once each.
            for (int k = -radius; k <= radius; k++) {
                int p = in[start + clamp(k, length) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the current window's average before sliding. Each channel average is 0 to
                // 255, so the shifted fields cannot overlap; alpha is read with >>> so it is not
                // negative.
                out[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window forward by one: the window for i covers i - radius to i +
                // radius, so the next one drops i - radius and gains i + radius + 1, both clamped
                // to the line.
                int pOut = in[start + clamp(i - radius, length) * step];
                int pIn = in[start + clamp(i + radius + 1, length) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // radius and sampling are appended as decimal text straight after the ID: radius 25 with
        // sampling 3 appends "253".
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
