/*
 * Reports a stat event for a feed item's batch when this callback fires, passing the batch id, ad
 * position, exp value and recommend flag read from the feed's cellBatch.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Batch;
import QUALEBEX.Feed;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class AdReportAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    AdReportAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        // The feed, its cellBatch and that batch must all be non-null here.
        Batch batch = feed.cellBatch.batch;
        StatReporter.reportIntEvent(batch.batchId, batch.adpos, batch.exp, feed.cellBatch.isRecommend);
    }
}
