/*
 * Adapts the grid's load-more callback to RefreshListener: onLoadMore answers with canLoadMore,
 * and the completion hook does nothing.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import com.tencent.tin.module.feedcomponent.label_poly.ui.RefreshListener;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;
import com.tencent.tin.widget.TinPullToRefreshGridView.EventSource;

/**
 * Created by setRefreshListener alongside RefreshHeaderListener, with the same RefreshListener.
 */
class LoadMoreListener implements LoadMoreCallback {
    final LabelPolyViewImpl owner;
    final RefreshListener listener;

    LoadMoreListener(LabelPolyViewImpl labelPolyViewImpl, RefreshListener refreshListener) {
        this.owner = labelPolyViewImpl;
        this.listener = refreshListener;
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshGridView tinPullToRefreshGridView) {
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshGridView tinPullToRefreshGridView, EventSource eventSource) {
        // The grid and event source are ignored; only the wrapped listener decides the answer.
        return this.listener.canLoadMore();
    }
}
