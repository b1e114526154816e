/*
 * Deferred step of RefreshRunnable. It lays out the fragment's detail view again, reached through
 * the refresh task, provided the activity is still alive.
 */
package com.tencent.tin.module.detail.ui;

class DelayedRefreshRunnable implements Runnable {

    final RefreshRunnable refreshTask;

    DelayedRefreshRunnable(RefreshRunnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        if (refreshTask.fragment.getActivity() != null && !refreshTask.fragment.getActivity().isFinishing()) {
            refreshTask.fragment.detailView.updateLayout();
        }
    }

}
