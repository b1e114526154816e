/*
 * When the list moves a row view to its scrap heap, this calls recycle on views that implement
 * Dismissible so they can release their content. Any other view is ignored.
 */
package com.tencent.tin.search;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class ScrapRecyclerListener implements AbsListView.RecyclerListener {
    final SearchView searchView;

    ScrapRecyclerListener(SearchView sv) {
        super();
        this.searchView = sv;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof Dismissible) {
            ((Dismissible) view).recycle();
        }
    }
}
