/*
 * Recycler listener for the draft box list. When a row moves to the scrap heap and is a
 * DraftItemView, its recycle method is called; other views are ignored.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.module.page_editor.widget.DraftItemView;

class DraftRecycleListener implements AbsListView.RecyclerListener {
    final DraftBoxFragment owner;

    DraftRecycleListener(DraftBoxFragment owner) {
        this.owner = owner;
    }

    public void onMovedToScrapHeap(View view) {
        if (view instanceof DraftItemView) {
            ((DraftItemView) view).recycle();
        }
    }
}
