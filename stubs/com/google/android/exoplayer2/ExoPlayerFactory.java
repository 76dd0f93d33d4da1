// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlayerFactory (makes SimpleExoPlayer instances).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** A progressive source has one video and one audio track, which MediaPlayer picks itself. */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
