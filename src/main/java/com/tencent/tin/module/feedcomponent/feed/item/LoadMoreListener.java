/*
 * Connects a FeedActionCallback to the pull-to-refresh list's load-more hook: onLoadMore returns
 * whatever the callback's isShowing reports, without reading the list or the event source, and
 * load-more completion does nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedActionCallback;
import com.tencent.tin.widget.OnLoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;

class LoadMoreListener
        implements OnLoadMoreListener {
    final FeedListPage owner;
    final FeedActionCallback listener;

    LoadMoreListener(FeedListPage page, FeedActionCallback callback) {
        this.owner = page;
        this.listener = callback;
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshListView listView, TinPullToRefreshListView.EventSource eventSource) {
        return this.listener.isShowing();
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshListView listView) {
    }
}
