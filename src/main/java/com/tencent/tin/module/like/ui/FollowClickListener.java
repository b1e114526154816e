/*
 * Follows or unfollows a user from the like list. After sign-in succeeds it flips the item's
 * follow flag and passes the new state, the uid and a sub action type to the profile proxy.
 */
package com.tencent.tin.module.like.ui;

import QUALEBEX.Profile;

import android.os.Bundle;

import com.tencent.tin.module.like.ui.adapter.OnItemActionListener;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FollowClickListener implements OnItemActionListener {

	final BatchLikeListFragment fragment;

	FollowClickListener(final BatchLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemAction(int position, Object data) {

		// The follow change runs only when signIn returns true; otherwise nothing changes.
		if (SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "登录之后才可以关注该用户", "8")) {
			if (data instanceof Profile) {
				Profile profile = (Profile) data;
				// Flips the flag in place, 0 to 1 or 1 to 0, before the request, so the stored
				// item already shows the new state.
				profile.hasFollowed = (byte) (1 - profile.hasFollowed);

				Bundle extraData = new Bundle();
				extraData.putLong("toUsrId", profile.uid);
				extraData.putString("subActionType", "8");
				// The new flag becomes the follow boolean: 1 means follow, 0 means unfollow.
				ProfileProxyInterface.getInstance().openProfile(profile.uid, (profile.hasFollowed == 1 ? true : false), "followUser", profile, extraData);

			}
		}
	}
}
