package com.tencent.tin.module.comment.ui.widget;

import android.view.View;

/**
 * Is set by CommentView as the focus listener of its reply input, and its handler takes no action
 * on focus changes.
 */
class CommentFocusListener implements View.OnFocusChangeListener {
    final CommentView owner;

    CommentFocusListener(CommentView commentView) {
        this.owner = commentView;
    }

    public void onFocusChange(View v, boolean hasFocus) {
    }
}
