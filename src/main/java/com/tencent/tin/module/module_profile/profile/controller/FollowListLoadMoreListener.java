/*
 * Load-more hook for the follow list. While the activity still expects more pages, it asks
 * TinListService to load more for followListRequest under listEventKey.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.TinPullToRefreshListView.EventSource;

class FollowListLoadMoreListener implements LoadMoreListener {
	final ProfileFollowActivity activity;
	
	FollowListLoadMoreListener(ProfileFollowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLoadMore(TinPullToRefreshListView listView,
			TinPullToRefreshListView.EventSource eventSource) {
		boolean ret = false;
		// Returns true only when a request was sent. With no more pages, it immediately tells the
		// view load-more is finished, passing hasMore, which is false here.
		if (this.activity.hasMore) {
			ret = true;
			TinListService.getInstance().loadMore(this.activity.followListRequest, this.activity.listEventKey);
		} else {
			this.activity.contentView.setLoadMoreComplete(this.activity.hasMore);
		}
		return ret;
	}
	
	@Override
	public void onLoadMoreComplete(TinPullToRefreshListView listView) {
	}

}
