/*
 * Applies a load result that carries its own hasMore flag and empty-state text: it renders user
 * info, passes the items to the view with the third flag true, then sets the footer or the blank
 * page.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;

import java.util.ArrayList;

class LoadMoreDoneRunnable implements Runnable {
    final ArrayList items;
    final boolean hasMore;
    final ArrayList fetchedBatches;
    final String emptyText;
    final ProfileFragment owner;

    LoadMoreDoneRunnable(ProfileFragment fragment, ArrayList items, boolean hasMore, ArrayList fetchedBatches, String emptyText) {
        this.owner = fragment;
        this.items = items;
        this.hasMore = hasMore;
        this.fetchedBatches = fetchedBatches;
        this.emptyText = emptyText;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.renderUserInfo();
            this.owner.profileView.onBoardsLoaded(this.items, this.hasMore, true);
            // An empty fetch shows the blank page with emptyText; otherwise the footer shows the
            // loading text while more pages exist and the no-more-data text once hasMore is false.
            if (this.fetchedBatches.size() == 0) {
                this.owner.profileView.setLoadingState(true, 1, this.emptyText, 1);
            } else {
                this.owner.profileView.setLoadingState(false, 1, this.hasMore ? this.owner.getString(StringRes.loading) : this.owner.getString(StringRes.load_more_no_data), 1);
            }
        }
    }
}
