/*
 * Header for a board's batch detail screen that shows an owner avatar, an owner nick, a read count
 * and a photo count. Its layout is inflated into itself at construction, and callers then fill it
 * through two independent calls in either order: setBoardInfo for the counts and setProfileInfo
 * for the owner. Each setter ignores a null argument and leaves any earlier text in place.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Board;
import QUALEBEX.Profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class BoardBatchDetailHeaderView extends FrameLayout {
    private TinAvatarImageView ownerAvatarView;
    private TinTextView ownerNickView;
    private TinTextView picNumView;
    private TinTextView readNumView;

    public BoardBatchDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public BoardBatchDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardBatchDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        // With this view as the root, inflate attaches the layout to the frame and returns this
        // view, so the lookups below find the children it now holds.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_boardbatchdetail_headerview, this);
        this.ownerAvatarView = (TinAvatarImageView) rootView.findViewById(DetailViewIds.boardOwerAvatar);
        // getDimension returns pixels as a float and the cast truncates them; this size comes from
        // the application context's resources, not from this view's context.
        this.ownerAvatarView.setAvatarSize((int) AppContext.getContext().getResources().getDimension(DimenRes.detail_item_avatar_width));
        this.ownerNickView = (TinTextView) rootView.findViewById(DetailViewIds.boardOwerNick);
        this.readNumView = (TinTextView) rootView.findViewById(DetailViewIds.boardReadNum);
        this.picNumView = (TinTextView) rootView.findViewById(DetailViewIds.boardPicNum);
    }

    public void setBoardInfo(Board pBoard) {
        if (pBoard != null) {
            this.readNumView.setText(String.valueOf(pBoard.viewNum));
            this.picNumView.setText(String.valueOf(pBoard.photoNum));
        }
    }

    public void setProfileInfo(Profile pProfile) {
        if (pProfile != null) {
            // The avatar URL and role are set together, and only when the logo is non-empty; an
            // empty nickname likewise keeps the text the nick view already shows.
            if (!TextUtils.isEmpty(pProfile.logo)) {
                this.ownerAvatarView.setAvatarUrl(pProfile.logo);
                this.ownerAvatarView.setRole(pProfile.role, true);
            }
            if (!TextUtils.isEmpty(pProfile.nickname)) {
                this.ownerNickView.setText(pProfile.nickname);
            }
        }
    }
}
