/*
 * Passes feed actions to the fragment: an action refreshes from the network only, and each
 * isShowing call requests the next page and returns true.
 */
package com.tencent.tin.module.feed.list;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedActionCallback;

class FeedListCallback implements FeedActionCallback {
    final FeedListFragment fragment;

    FeedListCallback(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.refreshFeedList();
    }

    @Override
    public boolean isShowing() {
        fragment.loadMore();
        return true;
    }
}
