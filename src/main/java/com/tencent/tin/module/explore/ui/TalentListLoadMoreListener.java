/*
 * Load-more callback for the tag-talent list. It requests the next page only when the fragment has
 * more data and no load-more is already running.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.TinPullToRefreshListView.EventSource;

class TalentListLoadMoreListener implements LoadMoreListener {
    final TagTalentListFragment fragment;

    TalentListLoadMoreListener(TagTalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshListView listView) {

    }

    @Override
    public boolean onLoadMore(TinPullToRefreshListView listView, EventSource source) {
        boolean requested = false;
        // loadingMore is set before the request goes out, so repeated scroll events can't send
        // duplicate requests. The fragment clears it when the page arrives or the request fails.
        if(fragment.hasMore && !fragment.loadingMore) {
            fragment.loadingMore = true;
            fragment.requestNextPage(fragment.tagName);
            requested = true;
        }
        return requested;
    }
}
