/*
 * Load-more callback for the fans list: while the activity reports more data, it asks
 * TinListService to fetch the next page with the activity's fans request and source key; otherwise
 * it closes the load-more state on the fans view.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;

class FansLoadMoreListener
        implements LoadMoreListener {

    final ProfileFansActivity activity;

    FansLoadMoreListener(ProfileFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshListView view, TinPullToRefreshListView.EventSource source) {
        boolean flag;
        // Returns true only when a fetch was started; with no more data, it passes mHasMore, which
        // is false here, to setLoadMoreComplete and returns false.
        if (activity.mHasMore) {
            TinListService.getInstance().loadMore(activity.mFansRequest, activity.mFansSourceKey);
            flag = true;
        } else {
            activity.mFansView.setLoadMoreComplete(activity.mHasMore);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshListView view) {
    }
}
