/*
 * Click handler for the comment view's background that closes the given CommentFragment by calling
 * its finishFragment.
 */
package com.tencent.tin.module.comment.ui;

import android.view.View;

class CommentCloseClickListener implements View.OnClickListener {

    final CommentFragment fragment;

    CommentCloseClickListener(final CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.finishFragment();
    }

}
