/*
 * Runs on the UI thread when an explore request fails with a ProtocolResult. It ends any loading
 * in progress and, only if the list holds no items, shows an error empty state built from that
 * result.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.explore.StringResourceIds;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.blankView.BlankView;

class ErrorRunnable implements Runnable {
    final ExploreFragment owner;
    final ProtocolResult error;

    ErrorRunnable(ExploreFragment owner, ProtocolResult error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.isLoading) {
            owner.tagListView.setRefreshComplete(true);
            owner.isLoading = false;
        }

        // A list that already holds items keeps its content, and hasError is set only on this
        // empty-list path.
        if (owner.tagListView.isAdapterEmpty()) {
            String errorTip = BlankView.b(error);
            int errorType = BlankView.a(error);
            boolean isSetErrorBtn = BlankView.c(error);
            owner.tagListView.showEmptyState(errorType, errorTip, AppContext.getResources().getString(StringResourceIds.reload), isSetErrorBtn);
            owner.hasError = true;
        }

        // Runs in every case, so the load-more step is marked failed with the result's retMsg even
        // when no load was in progress.
        owner.tagListView.setRefreshComplete(false);
        owner.tagListView.setLoadMoreFailed(error.getRetMsg());
    }
}
