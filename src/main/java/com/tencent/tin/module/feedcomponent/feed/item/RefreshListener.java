/*
 * Connects the pull-to-refresh list to a FeedActionCallback: each refresh gesture calls the
 * callback's onAction, without reading the refresh view, and refresh completion does nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedActionCallback;

class RefreshListener
        implements OnRefreshListener<ListView> {
    final FeedListPage owner;
    final FeedActionCallback listener;

    RefreshListener(FeedListPage page, FeedActionCallback callback) {
        this.owner = page;
        this.listener = callback;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.listener.onAction();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase<ListView> refreshView) {
    }
}
