/*
 * Applies a next-page response on the UI thread: it ends any loading, appends the returned tag
 * board batches, and always reports load-more completion with the current hasMore.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.GetExploreTagListRsp;

import com.tencent.component.utils.LogUtil;

class NextPageRunnable implements Runnable {
    final ExploreFragment owner;
    final GetExploreTagListRsp rsp;

    NextPageRunnable(ExploreFragment owner, GetExploreTagListRsp rsp) {
        this.owner = owner;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        if (owner.isLoading) {
            owner.tagListView.setRefreshComplete(true);
            owner.isLoading = false;
        }

        // Even without a response, load-more completion is still reported, using the hasMore left
        // from earlier pages.
        if (rsp == null) {
            owner.tagListView.setLoadMoreComplete(owner.hasMore);
            LogUtil.e(ExploreFragment.TAG, "rsp null.");
        } else {
            if (rsp.commonInfo != null)
                owner.hasMore = (rsp.commonInfo.hasMore > 0);
            if (rsp.tagBoardBatchList != null) {
                owner.tagListView.appendDatas(rsp.tagBoardBatchList);
            }
            owner.tagListView.setLoadMoreComplete(owner.hasMore);
        }
    }
}
