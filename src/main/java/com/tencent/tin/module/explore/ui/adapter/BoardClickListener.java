/*
 * Single click handler shared by every BoardCoverAdapter cell: it reads the position that
 * bindCover stored on the clicked BoardCoverView, looks up that batch in the adapter's list, and
 * passes the view, batch and position to the adapter's listener when one is set.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.BoardBatch;

import android.view.View;

import com.tencent.tin.module.explore.ui.widget.BoardCoverView;

class BoardClickListener implements View.OnClickListener {
    final BoardCoverAdapter owner;

    BoardClickListener(BoardCoverAdapter boardCoverAdapter) {
        owner = boardCoverAdapter;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof BoardCoverView) {
            BoardCoverView coverView = (BoardCoverView) view;
            int position = coverView.getPosition();
            if (owner.clickListener != null) {
                BoardBatch batch = owner.batches.get(position);
                owner.clickListener.onItemClick(view, batch, position);
            }
        }
    }
}
