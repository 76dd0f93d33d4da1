package com.callavio.kannadastatus.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

/**
 * Screenshots of one view.
 */
class ViewImage {
    companion object {

        /**
         * Draws the view into a bitmap of its own size.
         */
        fun getScreenShot(view: View): Bitmap {
            // A view with zero width or height makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        /**
         * Copies the view's area of the activity's window (API 26+), so images drawn by the
         * hardware renderer are included. The callback gets the bitmap only when the copy succeeds.
         */
        fun getScreenShotFromView(view: View, activity: Activity, callback: (Bitmap) -> Unit) {
            // With no window the callback is never called.
            val window = activity.window ?: return
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            try {
                // The rect is in window coordinates and the same size as the bitmap, so the copy
                // is not scaled.
                PixelCopy.request(window, Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                    bitmap, { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback(bitmap)
                        }
                    }, Handler(Looper.getMainLooper()))
            } catch (e: IllegalArgumentException) {
                // A rejected request is only logged; the callback is not called.
                e.printStackTrace()
            }
        }
    }
}
