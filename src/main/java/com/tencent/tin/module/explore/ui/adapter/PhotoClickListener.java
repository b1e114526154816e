/*
 * Single click handler shared by every PhotoAdapter cell: it reads the position that bindPhoto
 * stored under the ExploreIds.nickName tag key, then reports the view, the adapter's board and
 * that position to the adapter's listener when one is set.
 */
package com.tencent.tin.module.explore.ui.adapter;

import android.view.View;

import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.feedcomponent.ui.widget.CoverImageView;

class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter owner;

    PhotoClickListener(PhotoAdapter photoAdapter) {
        owner = photoAdapter;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CoverImageView) {
            CoverImageView coverImage = (CoverImageView) view;
            int position = (Integer) coverImage.getTag(ExploreIds.nickName);
            if (owner.clickListener != null) {
                owner.clickListener.onItemClick(view, owner.board, position);
            }
        }
    }
}
