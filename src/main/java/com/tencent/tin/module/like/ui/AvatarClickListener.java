/*
 * Opens the profile page of the user whose avatar was tapped in the like list, passing the uid,
 * the profile object and a sub action type.
 */
package com.tencent.tin.module.like.ui;

import QUALEBEX.Profile;

import android.os.Bundle;

import com.tencent.tin.module.like.ui.adapter.OnItemActionListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

/**
 * 点击谁点赞列表项头像
 */
class AvatarClickListener implements OnItemActionListener {

	final BatchLikeListFragment fragment;

	AvatarClickListener(final BatchLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemAction(int position, Object data) {
		// The cast expects a Profile or null; any other object type would throw.
		Profile profile = (Profile) data;
		// A null item is ignored and nothing opens.
		if (profile != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("KEY_PROFILE_OWNER_UID", profile.uid);
			bundle.putSerializable("KEY_PROFILE_DATA", profile);
			// Sub action type "8" is passed through to the profile page with the other extras.
			bundle.putString("subActionType", "8");
			bundle.putSerializable("KEY_PROFILE_DATA", profile);
			ProfileProxyInterface.getInstance().openProfileActivity(fragment.getActivity(), bundle);
		}
	}
}
