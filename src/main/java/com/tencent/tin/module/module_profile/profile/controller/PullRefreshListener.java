/*
 * Connects the pull-to-refresh grid to the profile fragment: a pull reloads the profile for the
 * selected tag, and completion clears the refreshing indicator.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

class PullRefreshListener implements OnRefreshListener<HeaderGridView> {
    final ProfileFragment owner;

    PullRefreshListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
        Logger.debug(ProfileFragment.TAG, "onRefresh, mode: " + refreshView.getCurrentMode());
        // currentTag is read at pull time, so the refresh targets whichever tag is shown, a null
        // tag included.
        this.owner.refreshProfile(this.owner.currentTag);
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase<HeaderGridView> refreshView) {
        this.owner.profileView.setRefreshingIndicator(false);
    }
}
