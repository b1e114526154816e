/*
 * Deletes a feed's batch through PublishService, then removes the feed from the presenter's data
 * list and tells the adapter to redraw.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.service.PublishService;

import java.util.ArrayList;

class FeedDeleteListener implements FeedItemCallback<Feed> {
    final FeedListPresenter adapter;

    FeedDeleteListener(FeedListPresenter feedPresenter2) {
        this.adapter = feedPresenter2;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> sender, Feed data) {
        ArrayList<String> batchIds = new ArrayList<>();
        batchIds.add(data.cellBatch.batch.batchId);
        // Expects the feed to have a cellBatch.batch and a non-empty cellBoard.boardList, and
        // sends only the first board's bid.
        PublishService.getInstance().deleteBoardBatch(data.cellBoard.boardList.get(0).bid, batchIds, "delete_batch", "4");
        this.adapter.data.remove(data);
        // Without this call, the list would keep showing the removed row.
        this.adapter.notifyDataSetChanged();
    }
}
