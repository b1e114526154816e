/*
 * Shows the first page of boards: it renders user info, hands the items to the view with hasMore
 * true, then sets either the footer or the loading spinner from the freshly fetched batches.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_profile.StringRes;

import java.util.ArrayList;

class LoadFirstPageRunnable implements Runnable {
    final ArrayList items;
    final ArrayList fetchedBatches;
    final String cacheKey;
    final ProfileFragment owner;

    LoadFirstPageRunnable(ProfileFragment fragment, ArrayList items, ArrayList fetchedBatches, String cacheKey) {
        this.owner = fragment;
        this.items = items;
        this.fetchedBatches = fetchedBatches;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.renderUserInfo();
            this.owner.profileView.onBoardsLoaded(this.items, true, false);
            // An empty fetch shows the spinner only when this cache key is not yet in loadedKeys,
            // so a key that has already loaded is not put back into loading.
            if (this.fetchedBatches.size() <= 0) {
                if (!this.owner.loadedKeys.contains(this.cacheKey)) {
                    this.owner.profileView.showLoading(true);
                }
            } else if (this.owner.getActivity() != null) {
                this.owner.profileView.setLoadingState(false, 1, AppContext.getContext().getString(StringRes.loading), 1);
            }
        }
    }
}
