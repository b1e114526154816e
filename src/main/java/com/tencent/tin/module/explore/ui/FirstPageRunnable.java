/*
 * Applies a first-page response on the UI thread. It ends any loading first. For a non-null
 * response it then updates hasMore, the list data and the banners, shows a backend-error empty
 * state if the list is still empty, and calls onLeaveForeground.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.GetExploreTagListRsp;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.explore.StringResourceIds;

class FirstPageRunnable implements Runnable {
    final ExploreFragment owner;
    final GetExploreTagListRsp rsp;

    FirstPageRunnable(ExploreFragment owner, GetExploreTagListRsp rsp) {
        this.owner = owner;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        if (owner.isLoading) {
            owner.tagListView.setRefreshComplete(true);
            // Board views are stopped only on this loading path.
            owner.tagListView.stopBoardViews();
            owner.isLoading = false;
        }

        // A null response, which parsing returns when no matching entry exists, changes nothing
        // but the log.
        if (rsp == null) {
            LogUtil.e(ExploreFragment.TAG, "rsp null.");
        } else {
            // Without commonInfo, hasMore keeps the value it had.
            if (rsp.commonInfo != null)
                owner.hasMore = (rsp.commonInfo.hasMore > 0);
            if (rsp.tagBoardBatchList != null) {
                owner.tagListView.setDatas(rsp.tagBoardBatchList);
            }
            owner.bannerView.setBannerList(rsp.bannerList);

            if (owner.tagListView.isAdapterEmpty()) {
                owner.tagListView.showEmptyState(1, AppContext.getResources().getString(StringResourceIds.backend_error), AppContext.getResources().getString(StringResourceIds.reload), true);
            }
            owner.onLeaveForeground();
        }
    }
}
