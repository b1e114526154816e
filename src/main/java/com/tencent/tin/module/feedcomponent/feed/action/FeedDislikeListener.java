/*
 * Item callback that hands the feed to the presenter's setCurrentFeedAndShare; it ignores the
 * position and the sending view.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class FeedDislikeListener implements FeedItemCallback<Feed> {
    final FeedListPresenter adapter;

    FeedDislikeListener(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> view, Feed data) {
        this.adapter.setCurrentFeedAndShare(data);
    }
}
