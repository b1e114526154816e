/*
 * Opens the feed's detail page with TO_LIKE set by going through the presenter's openDetail, which
 * adds the batch id, position and owner uid.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.os.Bundle;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class LikeAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    LikeAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        // A null feed is skipped, so openDetail never receives one from here.
        if (feed != null) {
            Bundle data = new Bundle();
            data.putBoolean("TO_LIKE", true);
            this.presenter.openDetail(position, feed, data);
        }
    }
}
