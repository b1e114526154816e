/*
 * Send-button handler for the comment box. Once the user is signed in and the text is non-empty,
 * it builds a Comment locally from the account's uid, nickname and logo and adds it to the
 * fragment's board batch. It then hides the input and either jumps to the last comment or shows a
 * success toast.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Comment;
import QUALEBEX.Profile;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.proxy.a.SignProxyInterface;

class CommentSubmitListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    CommentSubmitListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SignProxyInterface.getInstance().signIn(fragment.getActivity(), null,
                "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u8bc4\u8bba\u64cd\u4f5c",
                fragment.shareSource)) {
            String content = fragment.getReplyText();
            // Empty or null text is ignored.
            if (!TextUtils.isEmpty(content)) {
                Comment comment = new Comment();
                comment.commentID = "";
                comment.commentUser = new Profile();
                comment.commentUser.uid = AppContext.getAccount().getUid();
                comment.commentUser.nickname = AppContext.getAccount().getNickname();
                comment.commentUser.logo = AppContext.getAccount().getLogo();
                comment.commentContent = content;
                // The comment time is whole seconds since the epoch, cast to int; 5,500 ms, for
                // example, becomes 5.
                comment.commentTime = (int) (System.currentTimeMillis() / 1000);

                // The addressed user is attached only while a reply is in progress and its profile
                // is known.
                if (fragment.replying && fragment.replyProfile != null) {
                    comment.atUser = fragment.replyProfile;
                }

                fragment.addComment(fragment.boardId, fragment.batchId, comment);
                LogUtil.info("BoardBatchDetailFragment",
                        "add comment, bid: " + fragment.boardId + ", b, content: " + content);

                fragment.hideReplyInput();

                // When the bottom panel is bound, the list jumps to the new comment; otherwise the
                // user only sees a toast.
                if (fragment.bottomPanelBind) {
                    fragment.goLastComment();
                } else {
                    ToastUtil.show(fragment.getActivity(),
                            AppContext.getResources2().getString(StringResIds.comment_suc_msg), 0, Gravity.CENTER);
                }
            }
        }
    }

}
