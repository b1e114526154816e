/*
 * Tag-level counterpart of the detail click callback. Besides the batch and the first board, it
 * stores the tapped tag's position under INDEX, then calls openDetail with the row position, the
 * feed and the Bundle. A null feed does nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.os.Bundle;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedTagCallback;

class FeedDetailWithIndexListener implements FeedTagCallback<Feed> {
    final FeedListPresenter adapter;

    FeedDetailWithIndexListener(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void onTagAction(int position, int tagPosition, FeedListView<Feed> feedListView, Feed data) {
        if (data != null) {
            Bundle extras = new Bundle();
            // INDEX is set first, so it is in the Bundle even when neither a batch nor a board is
            // present.
            extras.putInt("INDEX", tagPosition);
            if (!(data.cellBatch == null || data.cellBatch.batch == null)) {
                extras.putSerializable("PRE_BATCH", data.cellBatch.batch);
            }
            if (!(data.cellBoard == null || data.cellBoard.boardList == null || data.cellBoard.boardList.isEmpty())) {
                // The board's profile is overwritten with the owner's profile on the shared object
                // before serialization.
                data.cellBoard.boardList.get(0).profile = data.cellOwner.profile;
                extras.putSerializable("PRE_BOARD", data.cellBoard.boardList.get(0));
            }
            this.adapter.openDetail(position, data, extras);
        }
    }
}
