/*
 * Pauses the app-wide downloader from AppContext each time the feed list starts settling after a
 * fling; idle and dragging states do nothing here, so nothing in this class resumes it.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedrecyclerview;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.common.AppContext;

/**
 * Image downloads pause while the feed is flung; the loader resumes them by itself shortly after.
 */
class FeedRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final FeedRecyclerView view;

    FeedRecyclerScrollListener(FeedRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            AppContext.getDownloader().pause();
        }
    }
}
