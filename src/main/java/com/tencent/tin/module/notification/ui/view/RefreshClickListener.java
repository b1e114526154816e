package com.tencent.tin.module.notification.ui.view;

import android.view.View;

import com.tencent.component.widget.OnRefreshListener;

/**
 * Lets the blank view's button start the same refresh as pulling down the list.
 */
class RefreshClickListener implements View.OnClickListener {

    final NotificationView view;
    final OnRefreshListener refreshListener;

    RefreshClickListener(NotificationView view, OnRefreshListener refreshListener) {
        this.view = view;
        this.refreshListener = refreshListener;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Passes the pull-to-refresh list as the refreshed view, as a pull gesture would.
        refreshListener.onRefresh(view.listView);
    }
}
