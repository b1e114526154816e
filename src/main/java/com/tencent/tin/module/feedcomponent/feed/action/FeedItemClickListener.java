/*
 * Item callback that asks the presenter to load the share image for the clicked feed, passing the
 * row position along.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class FeedItemClickListener implements FeedItemCallback<Feed> {
    final FeedListPresenter adapter;

    FeedItemClickListener(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> sender, Feed data) {
        this.adapter.loadShareImage(data, position);
    }
}
