/*
 * Opens the profile of the fan whose avatar was tapped in the fans list, putting the fan's uid and
 * the fan record itself into the bundle.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.FansItemListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import java.io.Serializable;

class FansAvatarClickListener implements FansItemListener {
    final ProfileFansActivity activity;

    FansAvatarClickListener(ProfileFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger.info(ProfileFansActivity.TAG3, "点击头像#" + position);
        // Rejects a null list and negative or out-of-range positions, logging the bad position, so
        // the get calls below cannot throw.
        if (position < 0 || this.activity.mFansList == null || position >= this.activity.mFansList.size()) {
            Logger.error(ProfileFansActivity.TAG3, "参数错误, position:" + position);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_PROFILE_OWNER_UID", this.activity.mFansList.get(position).uid);
        bundle.putString("subActionType", "10");
        // The list entry must be Serializable, or this cast throws.
        bundle.putSerializable("KEY_PROFILE_DATA", (Serializable) this.activity.mFansList.get(position));
        ProfileProxyInterface.getInstance().openProfileActivity(this.activity, bundle);
    }
}
