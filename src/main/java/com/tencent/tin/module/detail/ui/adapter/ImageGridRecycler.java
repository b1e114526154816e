/*
 * When the list moves a grid cell to its scrap heap, clears its image and calls cancelAsyncImage,
 * so a reused cell does not show the previous image.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.view.View;
import android.widget.AbsListView;

class ImageGridRecycler implements AbsListView.RecyclerListener {
    final ImageGridAdapter adapter;

    ImageGridRecycler(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void onMovedToScrapHeap(View view) {
        ImageGridHolder holder = (ImageGridHolder) view.getTag();
        if (holder != null && holder.imageView != null) {
            holder.imageView.setImageDrawable(null);
            holder.imageView.cancelAsyncImage();
        }
    }
}
