/*
 * Appends another page of boards to the profile view and sets the footer from hasMore: the loading
 * text while more pages remain, the no-more-data text after the last one. Nothing happens once the
 * activity is gone or finishing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;

import java.util.ArrayList;

class LoadMoreResultRunnable implements Runnable {
    final ArrayList items;
    final boolean hasMore;
    final ProfileFragment owner;

    LoadMoreResultRunnable(ProfileFragment fragment, ArrayList items, boolean hasMore) {
        this.owner = fragment;
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.appendBoards(this.items, this.hasMore);
            this.owner.profileView.setLoadingState(false, 1, this.hasMore ? this.owner.getString(StringRes.loading) : this.owner.getString(StringRes.load_more_no_data), 1);
        }
    }
}
