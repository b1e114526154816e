/*
 * Caches the child views of one comment row so a recycled row can be rebound without new view
 * lookups.
 */
package com.tencent.tin.module.comment.ui.adapter;

import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

class CommentViewHolder {
    final CommentListAdapter adapter;
    TinAvatarImageView avatar;
    TinTextView contentText;
    TinTextView nickText;
    TinTextView timeText;

    CommentViewHolder(CommentListAdapter commentListAdapter) {
        this.adapter = commentListAdapter;
    }
}
