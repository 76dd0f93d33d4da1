/*
 * Asks the subclass for more cards as the card stack nears its end. Every scroll compares the top
 * card's position with the item count and calls loadMoreItems unless a load is running or the last
 * page has been reached.
 */
package com.callavio.kannadastatus.fact;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

/**
 * Card-stack version of PaginationScrollListener: loads more when the top card is among the last
 * few of the stack.
 */
public abstract class PaginationScrollListenerFact extends RecyclerView.OnScrollListener {

    CardStackLayoutManager layoutManager;

    public PaginationScrollListenerFact(CardStackLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        int topPosition = layoutManager.getTopPosition();

        if (!isLoading() && !isLastPage()) {
            // With 10 cards, top positions 8 and 9 trigger a load; the second check skips a
            // negative top position.
            if (topPosition + 2 >= totalItemCount && topPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
