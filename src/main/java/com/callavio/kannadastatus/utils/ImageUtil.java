package com.callavio.kannadastatus.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

public class ImageUtil {

    /**
     * Draws the view as it is now laid out. A view that has not been laid out has no size, and
     * the bitmap cannot be made.
     */
    public static Bitmap getBitmapFromView(View view) {
        // Draws the view's current state into a new bitmap. A width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The file path behind a picked content Uri, from the media store's data column. A Uri the
     * store does not know gives its own path.
     */
    public static String getPathImage(Context context, Uri uri) {
        String path = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The query may return null; then the Uri's own path is used.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            // An empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        if (path == null) {
            // Used when the store has no row or a null data value.
            path = uri.getPath();
        }
        return path;
    }
}
