package com.callavio.kannadastatus.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Screenshots of one view. Callers reach the methods through Companion, as from Kotlin.
 */
public class ViewImage {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Draws the view into a bitmap of its own size.
         */
        public Bitmap getScreenShot(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }

        /**
         * Copies the view's area of the activity's window (API 26+), so images drawn by the
         * hardware renderer are included. The callback gets the bitmap only when the copy succeeds.
         */
        public void getScreenShotFromView(View view, Activity activity, Function1<? super Bitmap, Unit> callback) {
            Window window = activity.getWindow();
            if (window != null) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                try {
                    PixelCopy.request(window, new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()),
                            bitmap, copyResult -> {
                                if (copyResult == PixelCopy.SUCCESS) {
                                    callback.invoke(bitmap);
                                }
                            }, new Handler(Looper.getMainLooper()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
