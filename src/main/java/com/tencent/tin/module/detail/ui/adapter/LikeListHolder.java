/*
 * Holds the like row's BoardBatchLikeView and dividing line, each null when the inflated layout
 * lacks its id.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.view.View;

import com.tencent.tin.module.detail.ui.widget.BoardBatchLikeView;

class LikeListHolder {
    final LikeListAdapter adapter;
    View dividingLine;
    BoardBatchLikeView likeView;

    LikeListHolder(LikeListAdapter adapter) {
        this.adapter = adapter;
    }
}
