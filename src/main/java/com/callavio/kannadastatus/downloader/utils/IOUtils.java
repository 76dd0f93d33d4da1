/*
 * Static helpers that report whether the device's SDK_INT is at or above API levels 23, 21 and 9.
 */
package com.callavio.kannadastatus.downloader.utils;

import android.os.Build;

public class IOUtils {
    private static final String TAG = "IOUtils";

        public static boolean hasMarsallow() {
            return Build.VERSION.SDK_INT >= 23;
        }
        public static boolean hasLolipop() {
            return Build.VERSION.SDK_INT >= 21;
        }
        public static boolean hasGingerbread() {
            return Build.VERSION.SDK_INT >= 9;
        }


}
