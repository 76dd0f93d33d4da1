// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.PlaybackParameters (playback speed and pitch; only
// named as a listener parameter, never reported, as the stand-in always plays at normal speed).
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
