/*
 * When the list moves a row to its scrap heap, recycles the row's FeedListView tag; rows with null
 * or other tags are skipped, since instanceof is false for null.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class FeedRecyclerListener implements AbsListView.RecyclerListener {
    final FeedListPage host;

    FeedRecyclerListener(FeedListPage host) {
        this.host = host;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view.getTag() instanceof FeedListView) {
            ((FeedListView) view.getTag()).recycle();
        }
    }
}
