/*
 * Tap handler for a comment row, which acts only after the sign-in check passes. Tapping your own
 * comment records it on the fragment as the selected comment and opens the comment action dialog.
 * Tapping someone else's comment saves where the reply row goes and starts a reply to that author.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Comment;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.proxy.a.SignProxyInterface;

class CommentClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    CommentClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SignProxyInterface.getInstance().signIn(fragment.getActivity(), null,
                "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u8bc4\u8bba\u64cd\u4f5c",
                fragment.shareSource)) {
            // The row carries the Comment under the commentNick key and its index under the
            // commentContent key.
            Comment comment = (Comment) v.getTag(DetailViewIds.commentNick);
            int position = (Integer) v.getTag(DetailViewIds.commentContent);
            if (comment != null && comment.commentUser != null) {
                // A comment counts as the user's own when its author's uid equals the signed-in
                // account's uid.
                if (comment.commentUser.uid == AppContext.getAccount().getUid()) {
                    if (!TextUtils.isEmpty(comment.commentID)) {
                        fragment.replyCommentId = comment.commentID;
                        if (comment.commentUser != null) {
                            fragment.replyUid = comment.commentUser.uid;
                        }
                        fragment.deletedCommentPosition = position;
                        // The first flag is false here, while the long-press handler passes true.
                        // The second is true because the comment is the user's own. The third
                        // tells whether the viewer also owns the board.
                        fragment.showCommentDialog(false, true,
                                AppContext.getAccount().getUid() == fragment.board.profile.uid);
                    }
                } else {
                    // The reply row index is the comment's index offset by where the comment area
                    // starts; comment 2 with the area starting at 5 gives 7. The index and row
                    // height are saved before replyTo is called.
                    fragment.replyViewIndex = position + fragment.detailView.getCommentAreaIdx();
                    fragment.replyViewHeight = v.getHeight();
                    fragment.pendingRefresh = true;
                    fragment.replyTo(comment.commentUser);
                }
            }
        }
    }

}
