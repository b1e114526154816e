/*
 * Grid recycler hook for SelectTemplateView. When the grid moves a view to its scrap heap, any
 * Dismissible view gets recycle(); for TemplateItemView, that clears the cover and cancels its
 * image request.
 */
package com.tencent.tin.module.module_publish.view;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class TemplateRecycleListener implements AbsListView.RecyclerListener {
    final SelectTemplateView owner;

    TemplateRecycleListener(SelectTemplateView owner) {
        this.owner = owner;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof Dismissible) {
            ((Dismissible) view).recycle();
        }
    }
}
