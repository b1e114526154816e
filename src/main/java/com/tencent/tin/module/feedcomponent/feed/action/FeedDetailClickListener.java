/*
 * Opens a feed's detail page. On an item action it puts the feed's batch and first board into a
 * Bundle, adding each only if present, then passes the position, the feed and the Bundle to the
 * presenter's openDetail. A null feed is ignored.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.os.Bundle;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class FeedDetailClickListener implements FeedItemCallback<Feed> {
    final FeedListPresenter adapter;

    FeedDetailClickListener(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed data) {
        if (data != null) {
            Bundle extras = new Bundle();
            if (!(data.cellBatch == null || data.cellBatch.batch == null)) {
                extras.putSerializable("PRE_BATCH", data.cellBatch.batch);
            }
            if (!(data.cellBoard == null || data.cellBoard.boardList == null || data.cellBoard.boardList.isEmpty())) {
                // This changes the shared board object in place: its profile is replaced by the
                // owner's profile before it is serialized, so the detail page gets the two
                // together.
                data.cellBoard.boardList.get(0).profile = data.cellOwner.profile;
                extras.putSerializable("PRE_BOARD", data.cellBoard.boardList.get(0));
            }
            this.adapter.openDetail(position, data, extras);
        }
    }
}
