/*
 * Opens the feed's detail page through the presenter's openDetail with both TO_COMMENT and
 * EXPAND_KEYBOARD set. Before that, it sends a stat report when the feed's owner profile is
 * present.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.os.Bundle;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class CommentExpandAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    CommentExpandAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        if (feed != null) {
            // Only cellOwner and its profile are checked; cellBatch.batch must already be non-null
            // for the report. A null feed skips both the report and the navigation.
            if (feed.cellOwner != null && feed.cellOwner.profile != null)
                StatReporter.reportCode11Four(feed.cellBatch.batch.batchId, feed.cellOwner.profile.uid);
            Bundle data = new Bundle();
            data.putBoolean("TO_COMMENT", true);
            data.putBoolean("EXPAND_KEYBOARD", true);
            this.presenter.openDetail(position, feed, data);
        }
    }
}
