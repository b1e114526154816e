/*
 * List row showing one user Profile. The constructor inflates the item layout into the view
 * itself, sizes the avatar and wires the clicks, and setProfile binds the avatar, badge, name,
 * description and follow button. A click on the row goes to the avatar listener and a click on the
 * follow button goes to the follow listener; each gets this view and the position last given to
 * setPosition.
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
import com.tencent.tin.module.module_profile.profile.callback.FansItemListener;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class FansItemView extends RelativeLayout implements View.OnClickListener, Dismissible {
    public ImageView followBtn;
    private TinAvatarImageView avatar;
    private TextView nickName;
    private TextView descText;
    private FansItemListener avatarClickListener;
    private FansItemListener followClickListener;
    private int position;
    private View rootView;

    public FansItemView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root returns this view, so the id set below marks the row itself,
        // which onClick tells apart from the follow button.
        rootView = inflater.inflate(LayoutRes.item_fans, this);
        rootView.setId(ProfileViewIds.item_fans);
        rootView.setOnClickListener(this);

        avatar = ((TinAvatarImageView) rootView.findViewById(ProfileViewIds.avatar));
        // 42dp in pixels, which is 126 at density 3.
        avatar.setAvatarSize((int) (42.0F * getResources().getDisplayMetrics().density));
        nickName = ((TextView) rootView.findViewById(ProfileViewIds.nickName));
        descText = ((TextView) rootView.findViewById(ProfileViewIds.descText));
        followBtn = ((ImageView) rootView.findViewById(ProfileViewIds.followBtn));
        followBtn.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfile(Profile profile) {
        if (profile != null) {
            // The avatar and badge change only when a logo is present; otherwise the previous ones
            // stay.
            if ((avatar != null) && (profile.logo != null)) {
                Logger.info("FansItemView", "position:" + this.position + ", logo:" + profile.logo);
                avatar.setAvatarUrl(profile.logo);
                avatar.setBadge(profile.role, true);
            }

            if ((nickName != null) && (profile.nickname != null)) {
                nickName.setText(profile.nickname);
            }

            if (descText != null) {
                if ((profile.desc == null) || (profile.desc.equals(""))) {
                    descText.setVisibility(View.GONE);

                    if (nickName != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nickName.getLayoutParams();
                        // Rules 15 and 6 are RelativeLayout's CENTER_VERTICAL and ALIGN_TOP. With
                        // no description the name is centered vertically and top alignment is
                        // removed by passing 0, while the other branch does the reverse, so a
                        // reused row never keeps both rules.
                        params.addRule(15);
                        params.addRule(6, 0);
                        nickName.setLayoutParams(params);
                    }
                } else {
                    descText.setText(profile.desc);
                    descText.setVisibility(View.VISIBLE);

                    if (nickName != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nickName.getLayoutParams();
                        params.addRule(6, ProfileViewIds.avatar);
                        params.addRule(15, 0);
                        nickName.setLayoutParams(params);
                    }
                }
            }

            if (followBtn != null) {
                // The button is hidden on the current account's own row; on other rows its
                // selected state shows whether hasFollowed is 1.
                if (profile.uid == AppContext.getAccount().getUid()) {
                    followBtn.setVisibility(View.GONE);
                } else {
                    followBtn.setVisibility(View.VISIBLE);
                    followBtn.setSelected(profile.hasFollowed == 1);
                }
            }
        }
    }

    public void setAvatarClickListener(FansItemListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setFollowClickListener(FansItemListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void onClick(View v) {
        int id = v.getId();
        // A click on the whole row goes to avatarClickListener; the follow button has its own
        // click listener, so its taps take the second branch.
        if (id == ProfileViewIds.item_fans) {
            if (avatarClickListener != null) {
                avatarClickListener.onItemClick(this, position);
            }
        } else if ((id == ProfileViewIds.followBtn) &&
                (followClickListener != null))
            followClickListener.onItemClick(this, position);
    }

    @Override
    public void recycle() {
        if (avatar != null)
            avatar.recycle();
    }
}
