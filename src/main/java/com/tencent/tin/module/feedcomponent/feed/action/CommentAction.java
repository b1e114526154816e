/*
 * Opens the detail page for a feed with the TO_COMMENT flag set, leaving the remaining extras and
 * the navigation to FeedListPresenter.openDetail.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.os.Bundle;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class CommentAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    CommentAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        // A null feed is ignored, so no detail page opens.
        if (feed != null) {
            Bundle data = new Bundle();
            data.putBoolean("TO_COMMENT", true);
            this.presenter.openDetail(position, feed, data);
        }
    }
}
