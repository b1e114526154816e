/*
 * Header for a single board's detail screen that shows the board name, the owner's avatar and
 * nick, and the follow count. setBoardInfo is the only way to fill it. It takes the owner from the
 * Board's embedded profile, so no separate profile call is needed, and it does nothing when given
 * null.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Board;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class BoardDetailHeaderView extends FrameLayout {
    private TinAvatarImageView avatarView;
    private TinTextView followNumView;
    private TinTextView nameView;
    private TinTextView ownerNickView;

    public BoardDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public BoardDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_boarddetail_headerview, this);
        this.nameView = (TinTextView) rootView.findViewById(DetailViewIds.boardName);
        this.avatarView = (TinAvatarImageView) rootView.findViewById(DetailViewIds.boardOwerAvatar);
        // The avatar size is the detail_item_avatar_width dimension in pixels, truncated to int;
        // unlike the batch header, it is read through this view's own context.
        this.avatarView.setAvatarSize((int) getContext().getResources().getDimension(DimenRes.detail_item_avatar_width));
        this.ownerNickView = (TinTextView) rootView.findViewById(DetailViewIds.boardOwerNick);
        this.followNumView = (TinTextView) rootView.findViewById(DetailViewIds.boardFollowNum);
    }

    public void setBoardInfo(Board pBoard) {
        if (pBoard != null) {
            // Each text is written only when its source is non-empty, so a blank field leaves the
            // previous text in place. The avatar URL and role are set together, and only when a
            // logo exists.
            if (!TextUtils.isEmpty(pBoard.name)) {
                this.nameView.setText(pBoard.name);
            }
            if (pBoard.profile != null) {
                if (!TextUtils.isEmpty(pBoard.profile.logo)) {
                    this.avatarView.setAvatarUrl(pBoard.profile.logo);
                    this.avatarView.setRole(pBoard.profile.role, true);
                }
                if (!TextUtils.isEmpty(pBoard.profile.nickname)) {
                    this.ownerNickView.setText(pBoard.profile.nickname);
                }
            }
            // The follow count is written for every non-null board, a value of 0 included.
            this.followNumView.setText(String.valueOf(pBoard.followNum));
        }
    }
}
