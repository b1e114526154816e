/*
 * Handles the editor's confirm button. It validates the input, builds a Comment from the editor
 * text and the current account's profile, and submits it through the fragment. It then sets the
 * result and closes the fragment.
 */
package com.tencent.tin.module.comment.ui;

import QUALEBEX.Comment;
import QUALEBEX.Profile;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

class CommentSubmitClickListener implements View.OnClickListener {

    final CommentFragment fragment;

    CommentSubmitClickListener(final CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Invalid input leaves the editor open and sends nothing.
        if (!fragment.actionView.validateInput()) {
            return;
        }

        String content = fragment.actionView.getEditorContent();

        Comment comment = new Comment();
        comment.commentID = "";
        comment.commentUser = new Profile();
        comment.commentUser.uid = AppContext.getAccount().getUid();
        comment.commentUser.nickname = AppContext.getAccount().getNickname();
        comment.commentUser.logo = AppContext.getAccount().getLogo();
        comment.commentContent = content;
        // Stores seconds since the epoch, truncated; for example, 1234567 ms becomes 1234.
        comment.commentTime = (int) (System.currentTimeMillis() / 1000);
        if (fragment.actionView.isReplying() && fragment.actionView.getReplyPerson() != null) {
        }

        fragment.submitComment(fragment.boardId, fragment.batchId, comment);

        Logger.i("CommentFragment", "add comment, bid: " + fragment.boardId + ", batchId: "
                + fragment.batchId + ", content: " + content);
        // The result is set before the fragment finishes, matching the back path in
        // finishFromBack.
        fragment.performFinish2();
        fragment.finishFragment();
    }
}
