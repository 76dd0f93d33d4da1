// Stand-in for CardStackView's com.yuyakaido.android.cardstackview.CardStackView: the RecyclerView that shows
// the cards, laid out by a CardStackLayoutManager.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This stub has no swipe() or rewind(), unlike the library.
 */
public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
