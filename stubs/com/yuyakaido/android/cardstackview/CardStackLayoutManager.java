// Stand-in for CardStackView's com.yuyakaido.android.cardstackview.CardStackLayoutManager. The library stacks
// the cards and swipes the top one away with animations; the stand-in lays the cards out in a vertical column,
// so swiping up brings the next card, and tells the listener which card is on top when scrolling stops. The
// swipe and rewind animation settings and the scale interval shape the library's animations and have no
// effect here.
package com.yuyakaido.android.cardstackview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends LinearLayoutManager {

    private final CardStackListener listener;
    private int topPosition;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        super(context, RecyclerView.VERTICAL, false);
        this.listener = listener;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
    }

    public void setRewindAnimationSetting(RewindAnimationSetting setting) {
    }

    public void setScaleInterval(float scaleInterval) {
    }

    /** The adapter position of the card on top, that is the first one shown. */
    public int getTopPosition() {
        int first = findFirstVisibleItemPosition();
        return first == RecyclerView.NO_POSITION ? topPosition : first;
    }

    /**
     * onCardDragging and onCardRewound are never called here, unlike the library, which calls them
     * during drags and rewinds.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        int top = getTopPosition();
        if (top == topPosition) {
            listener.onCardCanceled();
            return;
        }
        listener.onCardDisappeared(findViewByPosition(topPosition), topPosition);
        listener.onCardSwiped(top > topPosition ? Direction.Top : Direction.Bottom);
        topPosition = top;
        listener.onCardAppeared(findViewByPosition(top), top);
    }
}
