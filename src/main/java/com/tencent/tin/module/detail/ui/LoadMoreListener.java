/*
 * Load-more handler for the comment list. It requests the next comment page of batchId only when
 * more comments exist and no request is already running.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.widget.OnLoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;

class LoadMoreListener implements OnLoadMoreListener {

    final BoardBatchDetailFragment fragment;

    LoadMoreListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    /**
     * Nothing resets commentLoadingMore here; until it is cleared, onLoadMore keeps returning
     * false.
     */
    @Override
    public void onLoadMoreComplete(TinPullToRefreshListView tinPullToRefreshListView) {
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshListView tinPullToRefreshListView, TinPullToRefreshListView.EventSource eventSource) {
        if (!this.fragment.hasMoreComments || this.fragment.commentLoadingMore) {
            return false;
        }
        // The loading flag is set before the request, so repeated callbacks return false; true
        // tells the list that a load has started.
        this.fragment.commentLoadingMore = true;
        this.fragment.getCommentNextPage(this.fragment.batchId);
        return true;
    }
}
