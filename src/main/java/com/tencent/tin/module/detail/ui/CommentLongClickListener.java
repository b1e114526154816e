/*
 * Long-press handler for a comment row. After sign-in, it records the comment's id, author uid,
 * text and index on the fragment. It then opens the comment action dialog with flags for whether
 * the user wrote the comment and whether they own the board.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Comment;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.proxy.a.SignProxyInterface;

class CommentLongClickListener implements View.OnLongClickListener {

    final BoardBatchDetailFragment fragment;

    CommentLongClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // v is checked before the sign-in prompt is shown.
        if (v != null && SignProxyInterface.getInstance().signIn(fragment.getActivity(), null,
                "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u64cd\u4f5c",
                fragment.shareSource)) {
            Comment comment = (Comment) v.getTag(DetailViewIds.commentNick);
            int position = (Integer) v.getTag(DetailViewIds.commentContent);
            if (comment != null && comment.commentUser != null) {
                if (!TextUtils.isEmpty(comment.commentID)) {
                    fragment.replyCommentId = comment.commentID;
                    if (comment.commentUser != null) {
                        fragment.replyUid = comment.commentUser.uid;
                    }
                    fragment.copyText = comment.commentContent;
                    fragment.deletedCommentPosition = position;
                    // fromFeed becomes true only when the comment is addressed to a user with a
                    // nonzero uid; otherwise it is reset to false.
                    if (comment.atUser != null && comment.atUser.uid != 0) {
                        fragment.fromFeed = true;
                    } else {
                        fragment.fromFeed = false;
                    }
                    // Unlike a tap, this path opens the dialog for anyone's comment, and the first
                    // flag is true.
                    fragment.showCommentDialog(true, comment.commentUser.uid == AppContext.getAccount().getUid(),
                            AppContext.getAccount().getUid() == fragment.board.profile.uid);
                }
            }
        }
        // Returning false leaves the long press unconsumed, so the view's click handling may still
        // run.
        return false;
    }

}
