/*
 * Follow button on a profile page. After sign-in succeeds, it flips the fragment profile's
 * followed flag and sends the new state through the profile proxy, passing the fragment's
 * followEventKey and owner uid.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FollowButtonClickListener implements View.OnClickListener {
    final ProfileFragment profileActivity;

    FollowButtonClickListener(ProfileFragment profileActivity) {
        this.profileActivity = profileActivity;
    }

    public void onClick(View v) {
		Logger.info(ProfileFragment.TAG, "点击关注");
        // When signIn returns false, the flag stays untouched and nothing is sent.
        if (SignProxyInterface.getInstance().signIn(this.profileActivity.getActivity(),null,"登录之后才可以关注该用户","5")) {
            // 1 - value turns 0 into 1 and 1 into 0. The flip happens before the call, so the
            // proxy receives the new state.
            this.profileActivity.profile.hasFollowed = (byte) (1 - this.profileActivity.profile.hasFollowed);

            Bundle dataBundle = new Bundle();
            dataBundle.putLong("toUsrId",profileActivity.ownerUid);
            dataBundle.putString("subActionType", "5");
            ProfileProxyInterface.getInstance().openProfile(this.profileActivity.profile.uid, this.profileActivity.profile.hasFollowed == 1,
                    this.profileActivity.followEventKey,this.profileActivity.profile, dataBundle);
        }
    }

}
