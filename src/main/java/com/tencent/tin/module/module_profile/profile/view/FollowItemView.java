/*
 * A list row showing one followed or following profile: avatar with role badge, nickname, optional
 * description, and a follow toggle. The owner calls setPosition before setProfile for each bind,
 * and registers two FollowItemListener callbacks. A tap on the row goes to the avatar listener and
 * a tap on the follow button goes to the follow listener, each with the stored position. recycle
 * releases the avatar image when the list scraps the row.
 */
package com.tencent.tin.module.module_profile.profile.view;

import QUALEBEX.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.module_profile.LayoutRes;
import com.tencent.tin.module.module_profile.ProfileViewIds;
import com.tencent.tin.module.module_profile.profile.callback.FollowItemListener;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class FollowItemView extends RelativeLayout implements View.OnClickListener, Dismissible {

    private View itemView;
    private TinAvatarImageView avatarImage;
    private TextView nickNameView;
    private TextView descView;
    /**
     * Public so callers can flip the button's selected state after a follow request without
     * rebinding the whole profile.
     */
    public ImageView followButton;

    /**
     * List index passed back to both listeners, so they can find the clicked entry in their data.
     */
    private int position;

    private FollowItemListener avatarClickListener;
    private FollowItemListener followClickListener;

    public FollowItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout and returns this view itself, so the id
        // and click listener below apply to the whole row.
        itemView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_follow,this);
        itemView.setId(ProfileViewIds.item_follow);
        itemView.setOnClickListener(this);
        avatarImage = (TinAvatarImageView) itemView.findViewById(ProfileViewIds.avatar);
        // 42dp avatar in pixels; at density 3.0 this is 126.
        int size = (int) (42 * this.getResources().getDisplayMetrics().density);
        avatarImage.setAvatarSize(size);
        nickNameView = (TextView) itemView.findViewById(ProfileViewIds.nickName);
        descView = (TextView) itemView.findViewById(ProfileViewIds.descText);
        followButton = (ImageView) itemView.findViewById(ProfileViewIds.followBtn);
        followButton.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
        // Clears the avatar first so a reused row does not show the previous user's picture while
        // the new one loads, or when the new profile has no logo.
        avatarImage.setAvatarUrl(null);
    }

    /**
     * A null profile leaves the row unchanged, and a null nickname keeps the old text.
     */
    public void setProfile(Profile profile) {
        if (profile != null) {
            if (avatarImage != null && profile.logo != null) {
                Logger.log("FollowItemView","position:"+position+", logo:"+profile.logo);
                avatarImage.setAvatarUrl(profile.logo);
                avatarImage.setBadge(profile.role,true);
            }
            if (nickNameView != null && profile.nickname != null) {
                nickNameView.setText(profile.nickname);
            }
            if (descView != null) {
                // With a description the nickname sits at the avatar's top edge; addRule(rule, 0)
                // removes the opposite rule so the two never conflict when rows are reused.
                if (profile.desc != null && !profile.desc.equals("")) {
                    descView.setText(profile.desc);
                    descView.setVisibility(VISIBLE);
                    if (nickNameView != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nickNameView.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_TOP,ProfileViewIds.avatar);
                        params.addRule(RelativeLayout.CENTER_VERTICAL,0);
                        nickNameView.setLayoutParams(params);
                    }
                } else {
                    descView.setVisibility(GONE);
                    if (nickNameView != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nickNameView.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_TOP,0);
                        nickNameView.setLayoutParams(params);
                    }
                }
            }
            if (followButton != null) {
                // no follow button on the current user's own entry
                if (profile.uid == AppContext.getAccount().getUid()) {
                    followButton.setVisibility(GONE);
                } else {
                    followButton.setVisibility(VISIBLE);
                    // The selected state drives the followed look; only a value of exactly 1
                    // counts as followed.
                    followButton.setSelected(profile.hasFollowed == 1);
                }
            }
        }
    }

    public void setAvatarClickListener(FollowItemListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setFollowClickListener(FollowItemListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    @Override
    public void onClick(View v) {
        // The id tells a whole-row click apart from a follow-button click.
        int id = v.getId();
        if (id == ProfileViewIds.item_follow ) {
            if(avatarClickListener != null) avatarClickListener.onItemClick(this,position);
        } else if (id == ProfileViewIds.followBtn) {
            if (followClickListener != null) followClickListener.onItemClick(this,position);
        }
    }

    @Override
    public void recycle() {
        if (avatarImage != null) {
            avatarImage.recycle();
        }
    }
}
