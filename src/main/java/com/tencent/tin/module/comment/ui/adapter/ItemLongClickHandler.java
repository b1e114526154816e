package com.tencent.tin.module.comment.ui.adapter;

import android.view.View;

import com.tencent.tin.module.detail.DetailViewIds;

/**
 * Sends a long press on a comment row to the adapter's long-click listener, with the position read
 * from the row's tag and the matching comment.
 */
class ItemLongClickHandler implements View.OnLongClickListener {
    final CommentListAdapter owner;

    ItemLongClickHandler(CommentListAdapter commentListAdapter) {
        this.owner = commentListAdapter;
    }

    public boolean onLongClick(View v) {
        if (this.owner.itemLongClickListener != null) {
            int position = ((Integer) v.getTag(DetailViewIds.commentNick)).intValue();
            this.owner.itemLongClickListener.onItemLongClick(position, this.owner.items.get(position));
        }
        // Returning true marks the long press as consumed, even with no listener, so releasing the
        // finger does not also fire a normal click.
        return true;
    }
}
