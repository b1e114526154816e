package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.FollowItemListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import java.io.Serializable;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;
import java.util.HashMap;
import java.util.Map;

class AvatarClickListener implements FollowItemListener, View.OnClickListener {
	final ProfileFollowActivity activity;
	
	AvatarClickListener(ProfileFollowActivity activity) {
		this.activity = activity;
		this.owner = null;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		Logger.info(ProfileFollowActivity.TAG4, "点击头像#" + position);
		// The position is checked against profiles, so a click on a row that no longer exists only
		// logs an error and opens nothing.
		if (position >= 0 && activity.profiles != null && position < activity.profiles.size()) {
			Bundle bundle = new Bundle();
            bundle.putLong("KEY_PROFILE_OWNER_UID", activity.profiles.get(position).uid);
            bundle.putString("subActionType", "11");
            // The selected Profile goes along as a Serializable together with its uid.
            bundle.putSerializable("KEY_PROFILE_DATA", (Serializable) activity.profiles.get(position));
            ProfileProxyInterface.getInstance().openProfileActivity(activity, bundle);
		} else {
			Logger.error(ProfileFollowActivity.TAG4, "参数错误, position:" + position);
		}
	}

    final ProfileFragment owner;

    AvatarClickListener(ProfileFragment fragment) {
        this.owner = fragment;
        this.activity = null;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击头像");
        // Only a logged-in user on profile type 1 or 2 gets past this check. Any other click only
        // logs.
        if (AppContext.getAccount().isLoggedIn() && (this.owner.profileType == 1 || this.owner.profileType == 2)) {
            Map<Integer, String> notices = new HashMap();
            notices.put(Integer.valueOf(0), "18");
            notices.put(Integer.valueOf(1), "101");
            notices.put(Integer.valueOf(4), String.valueOf(this.owner.ownerUid));
            // The report is sent before the profile page opens for result with request code 1538.
            AppContext.getStatistic().report(new ReportPayload(notices));
            ProfileProxyInterface.getInstance().openProfileFromPageForResult(this.owner, null, 1538);
        }
    }
}
