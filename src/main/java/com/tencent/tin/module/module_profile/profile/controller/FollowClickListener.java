/*
 * Follow button on one row of the follow list. It bounds-checks the tapped position, asks for
 * sign-in, flips that Profile's followed flag, sends the new state through the profile proxy and
 * mirrors it on the row's button.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.FollowItemListener;
import com.tencent.tin.module.module_profile.profile.view.FollowItemView;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FollowClickListener implements FollowItemListener {
	final ProfileFollowActivity activity;
	
	FollowClickListener(ProfileFollowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		Logger.info(ProfileFollowActivity.TAG4, "点击关注#" + position);
		// A null list or a position outside 0..size-1 is ignored silently.
		if (activity.profiles == null || position < 0 || position >= activity.profiles.size()) {
			return;
		}
		if (SignProxyInterface.getInstance().signIn(activity,null,"登录之后才可以关注该用户","11")) {
			// Flips 0 to 1 and 1 to 0 on the Profile object held in activity.profiles, so later
			// redraws from that list show the new state.
			activity.profiles.get(position).hasFollowed = (byte) (1 - activity.profiles.get(position).hasFollowed);
			
			Bundle dataBundle = new Bundle();
			dataBundle.putLong("toUsrId",activity.ownerUid);
			dataBundle.putString("subActionType","11");
			
			// followUserSource is the per-instance key the activity observes for follow success
			// and failure events.
			ProfileProxyInterface.getInstance().openProfile(activity.profiles.get(position).uid, activity.profiles.get(position).hasFollowed == 1,
					activity.followUserSource , activity.profiles.get(position),dataBundle);
			// Only rows that are FollowItemView get their button selection updated directly here.
			if(view instanceof FollowItemView) {
				((FollowItemView) view).followButton.setSelected(activity.profiles.get(position).hasFollowed == 1);
			}
		}
	}

}
