// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.util.Log (logging, handed on to android.util.Log).
package com.google.android.exoplayer2.util;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
