// Stand-in for CardStackView's com.yuyakaido.android.cardstackview.Duration: animation lengths in ms.
package com.yuyakaido.android.cardstackview;

/**
 * Only Normal here; the library also has Fast and Slow.
 */
public enum Duration {
    Normal(200);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
