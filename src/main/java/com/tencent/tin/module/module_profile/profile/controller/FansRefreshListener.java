/*
 * Pull-to-refresh callback for the fans list that logs the current pull mode, delegates the reload
 * to ProfileFansActivity.refreshFans and, when the refresh finishes, marks the activity's fans
 * view as refresh-complete.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;

class FansRefreshListener
        implements OnRefreshListener<ListView> {

    final ProfileFansActivity activity;

    FansRefreshListener(ProfileFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> base) {
        Logger.info(ProfileFansActivity.TAG3, "onRefresh, mode: " + base.getCurrentMode());

        activity.refreshFans();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase<ListView> base) {
        activity.mFansView.setRefreshComplete(true);
    }
}
