/*
 * Calls SelectBoardView's load-more callback only when scrolling has stopped, not on every scroll
 * frame.
 */
package com.tencent.tin.module.module_publish.view;

import android.widget.AbsListView;

/**
 * Asks for more boards once the grid is scrolled to its last row.
 */
class BoardScrollListener implements AbsListView.OnScrollListener {
    final SelectBoardView view;

    BoardScrollListener(SelectBoardView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // With 21 items, for example, the last visible position must be at least 20; a null
        // listener skips the call.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() >= absListView.getCount() - 1
                && view.loadMoreListener != null) {
            view.loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
