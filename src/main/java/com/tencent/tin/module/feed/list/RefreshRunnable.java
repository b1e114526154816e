/*
 * Reruns the fragment's network-only refresh; it is posted 1500 ms after an upload event.
 */
package com.tencent.tin.module.feed.list;

class RefreshRunnable implements Runnable {
    final FeedListFragment fragment;

    RefreshRunnable(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshFeedList();
    }
}
