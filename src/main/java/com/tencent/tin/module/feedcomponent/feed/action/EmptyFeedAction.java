/*
 * A feed item callback with an empty handler: when the row fires this event, nothing happens and
 * no state changes.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class EmptyFeedAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    EmptyFeedAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
    }
}
