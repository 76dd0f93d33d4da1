// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.TrackGroupArray (the tracks of a source; only
// named as a listener parameter, never reported, as MediaPlayer picks the tracks itself).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
