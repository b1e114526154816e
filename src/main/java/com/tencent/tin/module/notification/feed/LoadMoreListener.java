/*
 * Answers the list's load-more callback for the notification fragment. While the fragment's
 * hasMore is set, it asks the list service for the next page with the fragment's request.
 * Otherwise it closes the load-more state at once.
 */
package com.tencent.tin.module.notification.feed;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.TinPullToRefreshListView.EventSource;

class LoadMoreListener implements com.tencent.tin.widget.LoadMoreListener {
    final NotificationFragment fragment;

    LoadMoreListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshListView tinPullToRefreshListView) {
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshListView tinPullToRefreshListView, EventSource eventSource) {
        boolean loading;
        Logger.info(NotificationFragment.TAG, "onLoadMore");
        if (this.fragment.hasMore) {
            Logger.debug(NotificationFragment.TAG, "has more, get next page");
            // Uses the fragment's request and its list event name.
            TinListService.getInstance().loadMore(this.fragment.request, this.fragment.myFeedSourceKey);
            // Returns true only when a page request was issued on this call.
            loading = true;
        } else {
            Logger.debug(NotificationFragment.TAG, "has no more, load more complete");
            // hasMore is false on this branch, so passing it marks the list as having nothing
            // further to load.
            this.fragment.view.setLoadMoreComplete(this.fragment.hasMore);
            loading = false;
        }
        return loading;
    }
}
