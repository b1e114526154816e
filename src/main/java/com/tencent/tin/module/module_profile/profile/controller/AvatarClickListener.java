/*
 * Opens the profile page of the user whose avatar was tapped in the follow list. It reads that
 * user from the activity's profiles at the tapped position and hands the uid, an action tag and
 * the whole Profile to the profile proxy.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.FollowItemListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import java.io.Serializable;

class AvatarClickListener implements FollowItemListener {
	final ProfileFollowActivity activity;
	
	AvatarClickListener(ProfileFollowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		Logger.info(ProfileFollowActivity.TAG4, "点击头像#" + position);
		// Guards against a null list and out-of-range positions. For example, position 5 in a list
		// of 5 entries falls through to the error log instead of throwing.
		if (position >= 0 && activity.profiles != null && position < activity.profiles.size()) {
			Bundle bundle = new Bundle();
            bundle.putLong("KEY_PROFILE_OWNER_UID", activity.profiles.get(position).uid);
            bundle.putString("subActionType", "11");
            bundle.putSerializable("KEY_PROFILE_DATA", (Serializable) activity.profiles.get(position));
            ProfileProxyInterface.getInstance().openProfileActivity(activity, bundle);
		} else {
			Logger.error(ProfileFollowActivity.TAG4, "参数错误, position:" + position);
		}
	}

}
