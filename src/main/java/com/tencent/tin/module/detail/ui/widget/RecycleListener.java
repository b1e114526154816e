/*
 * Handles the scrap heap for list views owned by a BoardBatchDetailView: a recycled item view that
 * implements Dismissible has its recycle method called, and any other view is ignored.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class RecycleListener implements AbsListView.RecyclerListener {

    final BoardBatchDetailView owner;

    RecycleListener(BoardBatchDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof Dismissible) {
            ((Dismissible) view).recycle();
        }
    }
}
