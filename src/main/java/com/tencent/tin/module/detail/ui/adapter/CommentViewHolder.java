/*
 * Holds the child views of one comment row so getView can refill them without searching the layout
 * again; bindHolder fills the fields once for each inflated row.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.view.View;

import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

class CommentViewHolder {
    final CommentListAdapter adapter;
    View dividerLine;
    TinAvatarImageView avatar;
    TinTextView nick;
    TinTextView content;
    TinTextView time;

    CommentViewHolder(CommentListAdapter _adapter) {

        adapter = _adapter;
    }
}
