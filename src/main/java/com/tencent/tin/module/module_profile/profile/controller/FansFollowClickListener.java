/*
 * Toggles following a fan from the fans list. Once the sign-in check passes, it flips the fan's
 * hasFollowed flag in the activity's shared list and sends the new state to the profile proxy with
 * the owner uid and follow source. It then sets the row's follow button to match.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.FansItemListener;
import com.tencent.tin.module.module_profile.profile.view.FansItemView;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FansFollowClickListener implements FansItemListener {
    final ProfileFansActivity activity;

    FansFollowClickListener(ProfileFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        boolean followed = true;
        Logger.info(ProfileFansActivity.TAG3, "点击关注#" + position);
        // A null list or a bad position returns silently, without logging.
        if (this.activity.mFansList == null || position < 0 || position >= this.activity.mFansList.size()) {
            return;
        }
        // If signIn returns false, the flag and the button are left untouched.
        if (SignProxyInterface.getInstance().signIn(this.activity, null, "登录之后才可以关注该用户", "10")) {
            // Expects hasFollowed to be 0 or 1, which 1 - x swaps.
            this.activity.mFansList.get(position).hasFollowed = (byte) (1 - this.activity.mFansList.get(position).hasFollowed);
            Bundle extraParams = new Bundle();
            extraParams.putLong("toUsrId", this.activity.mOwnerUid);
            extraParams.putString("subActionType", "10");
            // The second argument is true exactly when the new flag is 1.
            ProfileProxyInterface.getInstance().openProfile(this.activity.mFansList.get(position).uid, this.activity.mFansList.get(position).hasFollowed == (byte) 1, this.activity.mFollowSourceKey, this.activity.mFansList.get(position), extraParams);
            // The button is updated only when the clicked view is a FansItemView; otherwise only
            // the data changes.
            if (view instanceof FansItemView) {
                FansItemView fansItemView = (FansItemView) view;
                if (this.activity.mFansList.get(position).hasFollowed != (byte) 1) {
                    followed = false;
                }
                fansItemView.followBtn.setSelected(followed);
            }
        }
    }
}
