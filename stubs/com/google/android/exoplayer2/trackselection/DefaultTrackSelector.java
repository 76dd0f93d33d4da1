// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (chooses the tracks
// to play; with MediaPlayer underneath there is nothing to choose).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
