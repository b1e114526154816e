/*
 * Starts a next-page request when the list view asks for more, reading and setting the fragment's
 * paging flags.
 */
package com.tencent.tin.module.like.ui;

import com.tencent.tin.widget.OnLoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;

/**
 * 列表加载更多时拉取下一页点赞数据
 */
class LoadMoreListener implements OnLoadMoreListener {

	final BatchLikeListFragment fragment;

	LoadMoreListener(final BatchLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMoreComplete(TinPullToRefreshListView listView) {
	}

	@Override
	public boolean onLoadMore(TinPullToRefreshListView listView, TinPullToRefreshListView.EventSource eventSource) {
		boolean ret = false;
		// Asks for a page only when more pages exist and no load more is running.
		if (this.fragment.hasMore && !this.fragment.loadingMore) {
			// Sets loadingMore before sending so a second scroll event cannot start a duplicate
			// request.
			this.fragment.loadingMore = ret = true;
			this.fragment.requestNextPage(this.fragment.batchId);
		} else {
			ret = false;
		}
		// True only when a request was started.
		return ret;
	}
}
