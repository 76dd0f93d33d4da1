// Stand-in for Glide's com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool: hands transformations an
// empty (transparent) Bitmap to draw into. The stand-in keeps no pool, so each get makes a new Bitmap.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {

    Bitmap get(int width, int height, Bitmap.Config config);
}
