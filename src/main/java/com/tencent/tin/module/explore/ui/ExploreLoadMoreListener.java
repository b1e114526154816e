/*
 * Paging callback for the explore grid. It asks the fragment for the next page of the current
 * category while the fragment's hasMore flag is set, and otherwise tells the grid that loading is
 * finished.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;
import com.tencent.tin.widget.TinPullToRefreshGridView.EventSource;

class ExploreLoadMoreListener implements LoadMoreCallback {
    final ExploreClassifyFragment fragment;

    ExploreLoadMoreListener(ExploreClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshGridView ptr) {
        Logger.i("ExploreClassifyFragment", "onLoadMoreComplete");
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshGridView ptr, EventSource source) {
        Logger.i("ExploreClassifyFragment", "onLoadMore, mHasMore:" + fragment.hasMore);
        boolean needLoadMore = false;
        if (fragment.hasMore) {
            fragment.loadNextPage(fragment.categoryId);
            needLoadMore = true;
        } else {
            fragment.feedGridView.setLoadMoreComplete(fragment.hasMore);
        }

        return needLoadMore;
    }
}
