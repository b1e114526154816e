/*
 * Posted for failures whose params are not a ProtocolResult; it only ends the loading state and
 * the refresh indicator, and leaves the list untouched.
 */
package com.tencent.tin.module.explore.ui;

class RefreshDoneRunnable implements Runnable {
    final ExploreFragment owner;

    RefreshDoneRunnable(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isLoading) {
            owner.tagListView.setRefreshComplete(true);
            owner.isLoading = false;
        }
    }
}
