/*
 * Drives pull-to-refresh on the notification list. A pull reloads feeds through the fragment when
 * a user is logged in and otherwise closes the refresh straight away.
 */
package com.tencent.tin.module.notification.feed;

import com.tencent.tin.common.AppContext;
import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;

class RefreshListener implements OnRefreshListener<ListView> {
    final NotificationFragment fragment;

    RefreshListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        Logger.debug(NotificationFragment.TAG, "mRefreshListener onRefresh");
        if (AppContext.getLoginManager().isLogin()) {
            this.fragment.refreshFeeds();
        } else {
            // With no login no reload is started, so the refresh is closed here instead of being
            // left open.
            this.fragment.view.setRefreshComplete(true);
        }
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The end of the pull is handed back to the list view itself.
        this.fragment.view.stopRefreshing();
    }
}
