// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlaybackException (an error that stopped playback).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
