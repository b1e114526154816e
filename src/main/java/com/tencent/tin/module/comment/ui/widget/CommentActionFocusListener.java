package com.tencent.tin.module.comment.ui.widget;

import android.view.View;

/**
 * Is set by CommentActionView as the focus listener of its reply input, and its handler takes no
 * action on focus changes.
 */
class CommentActionFocusListener implements View.OnFocusChangeListener {
    final CommentActionView owner;

    CommentActionFocusListener(CommentActionView commentActionView) {
        this.owner = commentActionView;
    }

    public void onFocusChange(View v, boolean hasFocus) {
    }
}
