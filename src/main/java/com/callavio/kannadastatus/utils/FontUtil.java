/*
 * Creates a Typeface from the fonts/Kedage.ttf asset, building a new one on every call.
 */
package com.callavio.kannadastatus.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {
    Context context;

    public static Typeface getDefaultFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kedage.ttf");
        return typeface;
    }
}
