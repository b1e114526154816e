/*
 * Applies a failed board load to the profile view: it ends refresh and loading, shows the result's
 * message on the load-more footer, then picks a full-page error or a load-more footer based on
 * whether any items are already shown.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

class LoadFailedRunnable implements Runnable {
    final ProtocolResult result;
    final ArrayList items;
    final String cacheKey;
    final ProfileFragment owner;

    LoadFailedRunnable(ProfileFragment fragment, ProtocolResult result, ArrayList items, String cacheKey) {
        this.owner = fragment;
        this.result = result;
        this.items = items;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            this.owner.profileView.setRefreshComplete(false);
            this.owner.profileView.showLoading(false);
            this.owner.profileView.setLoadMoreFailed(this.result.getRetMsg());
            // With no items on screen the whole page shows an error typed from the result, and
            // this key's entry in tagHasMoreMap is dropped.
            if (this.items == null || this.items.size() == 0) {
                this.owner.profileView.setLoadingState(true, BlankView.getErrorType(this.result), BlankView.getErrorMessage(this.result), 1);
                if (this.owner.tagHasMoreMap.containsKey(this.cacheKey)) {
                    this.owner.tagHasMoreMap.remove(this.cacheKey);
                    return;
                }
                return;
            }
            // Items are already shown, so only the footer changes, to the load-more text.
            this.owner.profileView.setLoadingState(false, 2, this.owner.getString(StringRes.load_more), 1);
        }
    }
}
