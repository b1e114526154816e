/*
 * Long-press item callback; it makes the same loadShareImage call, with the feed and position, as
 * the plain click callback.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class FeedItemLongClickListener implements FeedItemCallback<Feed> {
    final FeedListPresenter adapter;

    FeedItemLongClickListener(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed data) {
        this.adapter.loadShareImage(data, position);
    }
}
