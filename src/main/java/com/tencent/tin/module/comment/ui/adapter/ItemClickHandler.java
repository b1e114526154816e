package com.tencent.tin.module.comment.ui.adapter;

import android.view.View;

import com.tencent.tin.module.detail.DetailViewIds;

/**
 * Sends a tap on any comment row to the adapter's item click listener, with the row's position and
 * the comment at that index.
 */
class ItemClickHandler implements View.OnClickListener {
    final CommentListAdapter owner;

    ItemClickHandler(CommentListAdapter commentListAdapter) {
        this.owner = commentListAdapter;
    }

    public void onClick(View v) {
        // A tap is ignored when no item click listener has been set.
        if (this.owner.itemClickListener != null) {
            int position = ((Integer) v.getTag(DetailViewIds.commentNick)).intValue();
            this.owner.itemClickListener.onItemClick(position, this.owner.items.get(position));
        }
    }
}
