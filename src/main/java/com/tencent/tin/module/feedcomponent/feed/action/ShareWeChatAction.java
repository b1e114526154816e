/*
 * Passes the feed to shareFeedToWeChat, which calls the share proxy with the host activity and the
 * feed's share data, so setHost must have run.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class ShareWeChatAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    ShareWeChatAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        this.presenter.shareFeedToWeChat(feed);
    }
}
