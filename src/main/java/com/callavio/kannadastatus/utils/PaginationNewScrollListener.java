/*
 * Adds a callback on every scroll to PaginationScrollListener, with the first visible position
 * taken from the same layout manager.
 */
package com.callavio.kannadastatus.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * PaginationScrollListener that also reports the first visible position on every scroll, for
 * one-item-per-screen lists.
 */
public abstract class PaginationNewScrollListener extends PaginationScrollListener {

    public PaginationNewScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // This runs before the parent's load check, so the subclass gets the position before any
        // loadMoreItems call; it is -1 when no item is visible.
        scrolled(layoutManager.findFirstVisibleItemPosition());
        super.onScrolled(recyclerView, dx, dy);
    }

    protected abstract void scrolled(int firstVisibleItemPosition);
}
