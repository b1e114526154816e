/*
 * List row for one user search result: an avatar with a role badge, a nickname, an optional
 * description and a follow button. setProfile binds a profile field by field, skipping null
 * fields, and moves the nickname depending on whether a description is shown. Taps on the row and
 * on the follow button go to two separate listeners with the position from setPosition. recycle
 * passes release on to the avatar view.
 */
package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class SearchItemView extends RelativeLayout implements View.OnClickListener, Dismissible {
    private static final String TAG = SearchItemView.class.getSimpleName();
    private View itemView;
    private TinAvatarImageView avatarView;
    private TextView nickNameText;
    private TextView descText;
    public ImageView followButton;
    private int position;
    private ProfileClickListener avatarClickListener;
    private ProfileClickListener followClickListener;

    public SearchItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        this.itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.tin_search_nickname_item, this);
        // The inflated root is this row itself, so this id is what lets onClick tell a row tap
        // from a follow-button tap.
        this.itemView.setId(ViewIds.item_search_user);
        this.itemView.setOnClickListener(this);
        this.avatarView = (TinAvatarImageView) this.itemView.findViewById(ViewIds.avatar);
        // Converts 42 dp to pixels; at density 2.0 that is 84 px, and the cast truncates any
        // fraction.
        this.avatarView.setAvatarSize((int) (42.0f * getResources().getDisplayMetrics().density));
        this.nickNameText = (TextView) this.itemView.findViewById(ViewIds.nickName);
        this.descText = (TextView) this.itemView.findViewById(ViewIds.descText);
        this.followButton = (ImageView) this.itemView.findViewById(ViewIds.followBtn);
        this.followButton.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfile(Profile profile) {
        if (profile != null) {
            // The avatar is only updated when a logo is present, so a reused row with a null logo
            // keeps the previous profile's picture and badge.
            if (!(this.avatarView == null || profile.logo == null)) {
                Logger.debug(TAG, "position:" + this.position + ", logo:" + profile.logo + ",role:" + profile.role);
                this.avatarView.setAvatarUrl(profile.logo);
                this.avatarView.setBadge(profile.role, true);
            }
            if (!(this.nickNameText == null || profile.nickname == null)) {
                this.nickNameText.setText(profile.nickname);
            }
            if (this.descText != null) {
                // A null or empty description hides the description line, and the nickname layout
                // rules are changed to match.
                if (profile.desc == null || profile.desc.equals("")) {
                    this.descText.setVisibility(View.GONE);
                    if (this.nickNameText != null) {
                        LayoutParams params = (LayoutParams) this.nickNameText.getLayoutParams();
                        // addRule with one argument switches a rule on, and addRule with 0 clears
                        // one. Each branch sets one rule and clears the other, so a reused row
                        // never keeps both.
                        params.addRule(15);
                        params.addRule(6, 0);
                        this.nickNameText.setLayoutParams(params);
                    }
                } else {
                    this.descText.setText(profile.desc);
                    this.descText.setVisibility(View.VISIBLE);
                    if (this.nickNameText != null) {
                        LayoutParams params2 = (LayoutParams) this.nickNameText.getLayoutParams();
                        params2.addRule(6, ViewIds.avatar);
                        params2.addRule(15, 0);
                        this.nickNameText.setLayoutParams(params2);
                    }
                }
            }
            if (this.followButton != null) {
                // A result that is the logged-in account itself gets no follow button.
                if (profile.uid == AppContext.getAccount().getUid()) {
                    this.followButton.setVisibility(View.GONE);
                } else {
                    this.followButton.setVisibility(View.VISIBLE);
                    // Selected means already followed: only a value of 1 selects it, and any other
                    // value leaves it unselected.
                    this.followButton.setSelected(profile.hasFollowed == 1);
                }
            }
        }
    }

    public void setAvatarClickListener(ProfileClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setFollowClickListener(ProfileClickListener listener) {
        this.followClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id. The whole row carries item_search_user, and the follow button keeps
        // its own id, so a follow tap never reaches the avatar listener.
        int id = v.getId();
        if (id == ViewIds.item_search_user) {
            if (this.avatarClickListener != null) {
                this.avatarClickListener.onItemClick(this, this.position);
            }
        } else if (id == ViewIds.followBtn && this.followClickListener != null) {
            this.followClickListener.onItemClick(this, this.position);
        }
    }

    @Override
    public void recycle() {
        // Lets the avatar view release its resources when the row is discarded.
        if (this.avatarView != null) {
            this.avatarView.recycle();
        }
    }
}
