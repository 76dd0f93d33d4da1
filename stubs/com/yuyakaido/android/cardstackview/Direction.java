// Stand-in for CardStackView's com.yuyakaido.android.cardstackview.Direction: the way a card leaves the stack.
package com.yuyakaido.android.cardstackview;

/**
 * This stub lacks the library's Left and Right.
 */
public enum Direction {
    Top,
    Bottom
}
