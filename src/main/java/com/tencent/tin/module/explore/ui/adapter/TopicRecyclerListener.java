/*
 * Installed by TopicBoardAdapter on its list view; when the list view moves a row to its scrap
 * heap, any row that implements Dismissible has recycle() called on it.
 */
package com.tencent.tin.module.explore.ui.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class TopicRecyclerListener implements AbsListView.RecyclerListener {

    final TopicBoardAdapter owner;

    TopicRecyclerListener(TopicBoardAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view != null && view instanceof Dismissible) {
            ((Dismissible) view).recycle();
        }
    }
}
