// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Timeline (+Window), the structure of the media played;
// only named as types, never reported, as the stand-in plays one progressive source.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final class Window {
    }
}
