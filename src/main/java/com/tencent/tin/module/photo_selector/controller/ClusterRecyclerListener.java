/*
 * Clears the image on each photo view of a list row when the list moves that row to its scrap
 * heap, so a recycled row shows no stale photo before it is bound again. Rows whose tag is not a
 * ViewHolder are left alone.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;
import android.widget.AbsListView;

class ClusterRecyclerListener implements AbsListView.RecyclerListener {

    final LocalClusterPhotoListFragment fragment;

    ClusterRecyclerListener(LocalClusterPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {

        Object tag = view.getTag();
        if (!(tag instanceof ViewHolder)) {
            return;
        }
        ViewHolder holder = (ViewHolder) tag;
        if (holder.photoViews != null) {
            for (int ii = 0; ii < holder.photoViews.length; ii++) {
                holder.photoViews[ii].setImage(null);
            }
        }
    }
}
