/*
 * Redraws the board grid from cached data for the owner and current tag, with no network request:
 * it reads the cached batch list and hasMore flag, passes them to the view, then sets either the
 * empty-state page or the footer.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.module.module_profile.profile.request.GetProfileRequest;

import QUALEBEX.BoardBatch;

import java.util.ArrayList;

class RefreshContentRunnable implements Runnable {
    final ProfileFragment owner;

    RefreshContentRunnable(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            String key = GetProfileRequest.profileCacheKey(this.owner.ownerUid, this.owner.currentTag);
            ArrayList<BoardBatch> batches = null;
            if (this.owner.boardCache.containsKey(key)) {
                batches = (ArrayList) this.owner.boardCache.get(key);
            }
            // A key missing from hasMoreMap counts as having more pages.
            boolean hasMore = true;
            if (this.owner.hasMoreMap.containsKey(key)) {
                hasMore = this.owner.hasMoreMap.get(key).booleanValue();
            }
            // With no cached list for the key nothing on screen changes.
            if (batches != null) {
                this.owner.profileView.onBoardsLoaded(batches, hasMore, false);
                if (batches.size() == 0) {
                    if (this.owner.getActivity() != null) {
                        // Empty-state text: with no tag, the host sees the host message and
                        // everyone else the guest message; with a tag selected, the tag message
                        // shows whatever isHost is.
                        this.owner.profileView.setLoadingState(true, 1, this.owner.currentTag == null ? this.owner.isHost ? this.owner.getContext().getString(StringRes.profile_no_content_host) : this.owner.getContext().getString(StringRes.profile_no_content_guest) : this.owner.getContext().getString(StringRes.profile_tag_no_content), 1);
                        return;
                    }
                    return;
                }
                this.owner.profileView.setLoadingState(false, 1, hasMore ? this.owner.getString(StringRes.loading) : this.owner.getString(StringRes.load_more_no_data), 1);
            }
        }
    }
}
