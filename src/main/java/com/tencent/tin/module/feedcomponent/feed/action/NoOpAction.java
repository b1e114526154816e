/*
 * Callback whose handler is empty; when the row triggers it, no data, view or presenter state is
 * touched.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class NoOpAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    NoOpAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
    }
}
