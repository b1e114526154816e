/*
 * One row of a board's comment list, inflated into itself at construction. setComment fills the
 * avatar, nick, content and time from a Comment, and the color setters restyle the row. The
 * listener setters send avatar taps to the avatar view, and item taps and long presses to the
 * inner container. recycle passes clean-up to the avatar view.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class BoardCommentView extends AbsBoardCommentView {
    private int avatarSize;
    View dividingLineView;
    private View itemRootView;
    TinAvatarImageView avatarView;
    TinTextView contentView;
    private View containerView;
    private int contentColor;
    private int backgroundColor;
    private int nickColor;
    private int dividingLineColor;
    TinTextView nickView;
    TinTextView timeView;

    public BoardCommentView(Context context) {
        super(context);
        init();
    }

    public BoardCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        this.itemRootView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_comment_commentlist_item, this);
        this.containerView = this.itemRootView.findViewById(DetailViewIds.commentContainer);
        // The dp39 dimension is converted to pixels and truncated once, stored, and then applied
        // to the avatar.
        this.avatarSize = (int) getContext().getResources().getDimension(DimenRes.dp39);
        this.avatarView = (TinAvatarImageView) this.itemRootView.findViewById(DetailViewIds.commentAvatar);
        this.avatarView.setAvatarSize(this.avatarSize);
        this.nickView = (TinTextView) this.itemRootView.findViewById(DetailViewIds.commentNick);
        this.contentView = (TinTextView) this.itemRootView.findViewById(DetailViewIds.commentContent);
        this.timeView = (TinTextView) this.itemRootView.findViewById(DetailViewIds.commentTime);
        this.dividingLineView = this.itemRootView.findViewById(DetailViewIds.boardBatchCommentDividingLine);
    }

    /**
     * The color goes to the inner container instead of to this view's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.containerView.setBackgroundColor(this.backgroundColor);
    }

    public void setNickColor(int color) {
        this.nickColor = color;
        this.nickView.setTextColor(this.nickColor);
    }

    public void setContentColor(int color) {
        this.contentColor = color;
        // The content text and the time text share one color, and no setter colors the time alone.
        this.contentView.setTextColor(this.contentColor);
        this.timeView.setTextColor(this.contentColor);
    }

    public void setDividingLineColor(int color) {
        this.dividingLineColor = color;
        this.dividingLineView.setBackgroundColor(this.dividingLineColor);
    }

    public void setComment(Comment pComment) {
        String content;
        if (pComment != null) {
            // Without a comment user, the avatar, tag and nick keep what an earlier setComment
            // wrote. The user object is stored as the avatar's tag, where an avatar click listener
            // can read it back.
            if (pComment.commentUser != null) {
                this.avatarView.setAvatarUrl(pComment.commentUser.logo);
                this.avatarView.setBadge(pComment.commentUser.role, true);
                this.avatarView.setTag(pComment.commentUser);
                this.nickView.setText(pComment.commentUser.nickname);
            }
            // A missing at-user, or one with a uid of zero or below, gives a plain comment.
            // Otherwise the text is prefixed as a reply that names the user by nickname, or by uid
            // when the nickname is empty. For example, uid 42 with an empty nickname and content
            // "hi" gives "回复42: hi".
            if (pComment.atUser == null || pComment.atUser.uid <= 0) {
                this.contentView.setText(pComment.commentContent);
            } else {
                if (TextUtils.isEmpty(pComment.atUser.nickname)) {
                    content = String.format("回复%d: %s", new Object[]{Long.valueOf(pComment.atUser.uid), pComment.commentContent});
                } else {
                    content = String.format("回复%s: %s", new Object[]{pComment.atUser.nickname, pComment.commentContent});
                }
                this.contentView.setText(content);
            }
            // The time line is rewritten for every non-null comment, plain or reply, from
            // commentTime through DateTimeUtils.formatTimeAgo.
            this.timeView.setText(DateTimeUtils.formatTimeAgo(pComment.commentTime));
        }
    }

    public void setOnAvatarClickListener(OnClickListener listener) {
        this.avatarView.setOnClickListener(listener);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.containerView.setOnClickListener(listener);
    }

    public void setOnItemLongClickListener(OnLongClickListener listener) {
        this.containerView.setOnLongClickListener(listener);
    }

    /**
     * Recycling goes to the avatar view alone; the text views keep their text.
     */
    @Override
    public void recycle() {
        this.avatarView.recycle();
    }
}
