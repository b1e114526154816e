/*
 * Shows a row of likes: a faded thumbs-up icon, then as many liker avatars as fit the screen
 * width, then, when there are more likers than slots, a round label with the total like count. The
 * width budget and number of slots are fixed once in initViews. bindProfiles fills the slots in
 * list order, reuses avatar views from earlier calls and hides unused ones. It also adds or
 * removes the count label and reports where the current user appears.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Profile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.CountFormatter;
import com.tencent.tin.module.detail.DetailDrawables;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;

public class BoardBatchLikeView extends LinearLayout {
    private TinTextView likeNumView;
    private ImageView icon;
    private ArrayList<TinAvatarImageView> avatarViews = new ArrayList();
    private View.OnClickListener avatarClickListener;
    private int avatarSize = 0;
    /**
     * Stays 0 when the width budget is not positive, which makes bindProfiles show no avatars.
     */
    private int maxAvatarCount = 0;
    private int availableWidth;
    /**
     * True when the last slot is given to the count label instead of an avatar.
     */
    private boolean hasMore = false;
    /**
     * The total passed to bindProfiles; the label shows this total, not the number of profiles.
     */
    private int totalLikes;

    public BoardBatchLikeView(Context context) {
        super(context);
        init();
    }

    public BoardBatchLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BoardBatchLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initViews();
    }

    public void setLikeNumColor(int color) {
        if (likeNumView != null) {
            likeNumView.setTextColor(color);
        }
    }

    public void setLikeNumBg(BitmapDrawable bgDrawable) {
        if (likeNumView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                likeNumView.setBackground(bgDrawable);
            } else {
                likeNumView.setBackgroundDrawable(bgDrawable);
            }
        }
    }

    public void setLikeIcon(BitmapDrawable iconDrawable) {
        if (icon != null) {
            icon.setImageDrawable(iconDrawable);
        }
    }

    private void initViews() {
        this.avatarSize = (int) AppContext.getAppResources().getDimension(DimenRes.dp39);
        this.icon = new ImageView(getContext());
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        Drawable iconDrawable = AppContext.getAppResources().getDrawable(DetailDrawables.icon_good);
        // Alpha 50 out of 255 makes the default icon mostly transparent; setLikeIcon replaces it.
        iconDrawable.setAlpha(50);
        this.icon.setImageDrawable(iconDrawable);
        int iconSizePixels = (int) AppContext.getAppResources().getDimension(DimenRes.dp23);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSizePixels, iconSizePixels);
        params.setMargins((int) AppContext.getAppResources().getDimension(DimenRes.dp27), 0, (int) AppContext.getAppResources().getDimension(DimenRes.dp12), 0);
        this.icon.setLayoutParams(params);
        addView(this.icon);
        this.likeNumView = new TinTextView(getContext());
        this.likeNumView.setBackgroundResource(DetailDrawables.tin_shape_oval);
        this.likeNumView.setGravity(Gravity.CENTER);
        this.likeNumView.setTextSize(0, AppContext.getAppResources().getDimension(DimenRes.textSize_32px));
        // The count label is sized like an avatar and uses the same left margin, so it lines up as
        // one more slot.
        params = new LinearLayout.LayoutParams(-2, -2);
        params.width = this.avatarSize;
        params.height = this.avatarSize;
        params.setMargins((int) AppContext.getAppResources().getDimension(DimenRes.dp7), 0, 0, 0);
        this.likeNumView.setLayoutParams(params);
        // Screen width minus the icon's left margin, the drawable's intrinsic width (not its 23 dp
        // layout size) and two more fixed gaps. Example at density 3: 1080 − 81 − 69 − 57 − 54 =
        // 819 px.
        this.availableWidth = (((TinBusinessService.screenWidth - ((int) AppContext.getAppResources().getDimension(DimenRes.dp27))) - iconDrawable.getIntrinsicWidth()) - ((int) AppContext.getAppResources().getDimension(DimenRes.dp19))) - ((int) AppContext.getAppResources().getDimension(DimenRes.dp18));
        int margin = (int) AppContext.getAppResources().getDimension(DimenRes.dp7);
        if (this.availableWidth > 0) {
            // Each slot is an avatar plus its left margin, e.g. 819 / (21 + 117) = 5 slots by
            // integer division.
            this.maxAvatarCount = this.availableWidth / (margin + this.avatarSize);
        }
    }

    // Returns the 1-based position of the current user among the shown avatars, 0 if absent, -1 for a null list.
    public int bindProfiles(ArrayList<Profile> profiles, boolean isShowChange, int totalLikeCount) {
        this.totalLikes = totalLikeCount;
        if (profiles == null) {
            return -1;
        }
        int like = 0;
        int allowLikeCount = profiles.size();
        int maxAvatarCount = this.maxAvatarCount;
        // When there are more slots than profiles, or no slots at all, every slot may hold an
        // avatar. Otherwise one slot is kept for the count label. Example with 5 slots: 4 profiles
        // give 4 avatars and no label, while 5 or 7 profiles give 4 avatars plus the label.
        if (this.maxAvatarCount > allowLikeCount || this.maxAvatarCount <= 0) {
            this.hasMore = false;
        } else {
            maxAvatarCount = this.maxAvatarCount - 1;
            this.hasMore = true;
        }
        LinearLayout.LayoutParams params;
        for (int i = 0; i < maxAvatarCount; i++) {
            if (i < profiles.size()) {
                TinAvatarImageView avatarView;
                Profile profile = profiles.get(i);
                if (profile.uid == AppContext.getAccount().getUid()) {
                    // If the user appears more than once, the last match among the shown slots is
                    // returned.
                    like = i + 1;
                }
                // New avatar views are made only when this slot has never been used. They are
                // appended as children, and the listener is attached only at creation, so a
                // listener set later reaches only views made after it.
                if (this.avatarViews.size() <= i) {
                    avatarView = new TinAvatarImageView(getContext());
                    params = new LinearLayout.LayoutParams(-2, -2);
                    params.width = this.avatarSize;
                    params.height = this.avatarSize;
                    params.setMargins((int) AppContext.getAppResources().getDimension(DimenRes.dp7), 0, 0, 0);
                    avatarView.setLayoutParams(params);
                    this.avatarViews.add(avatarView);
                    if (this.avatarClickListener != null) {
                        avatarView.setOnClickListener(this.avatarClickListener);
                    }
                    addView(avatarView);
                } else {
                    avatarView = this.avatarViews.get(i);
                }
                // With an empty logo, a reused view has its previous image cleared and its badge
                // set from the new profile, which is also set as its tag.
                if (!(profile == null || TextUtils.isEmpty(profile.logo))) {
                    avatarView.setAvatarSize(this.avatarSize);
                    avatarView.setAvatarUrl(profile.logo);
                    avatarView.setBadge(profile.role, true);
                } else if (profile != null) {
                    avatarView.setAvatarUrl(null);
                    avatarView.setBadge(profile.role, true);
                }
                avatarView.setTag(profile);
                avatarView.setVisibility(VISIBLE);
            } else if (i < this.avatarViews.size()) {
                this.avatarViews.get(i).setVisibility(GONE);
            }
        }
        // The count label is recognised by being a TinTextView in the last child position, which
        // keeps it from being added twice or removed when absent.
        View lastChild = getChildAt(getChildCount() - 1);
        if (this.hasMore) {
            this.likeNumView.setText(CountFormatter.format(this.totalLikes));
            if (!(lastChild instanceof TinTextView)) {
                addView(this.likeNumView);
            }
        } else if (lastChild instanceof TinTextView) {
            removeView(this.likeNumView);
        }
        if (like > 0) {
            return like;
        }
        return 0;
    }

    public void setOnAvatarClickListener(View.OnClickListener clickListener) {
        this.avatarClickListener = clickListener;
    }

    public void setOnLikeListBtnClickListener(View.OnClickListener clickListener) {
        // The label exists from construction, so this listener can be set before any bind.
        this.likeNumView.setOnClickListener(clickListener);
    }
}
