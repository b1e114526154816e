/*
 * Sends a stat report keyed by the feed's batch id and the owner profile uid when the row callback
 * fires; nothing else changes.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class ClickReportAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    ClickReportAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        // Requires cellBatch.batch and cellOwner.profile to be non-null.
        StatReporter.reportCode8Four(feed.cellBatch.batch.batchId, feed.cellOwner.profile.uid);
    }
}
