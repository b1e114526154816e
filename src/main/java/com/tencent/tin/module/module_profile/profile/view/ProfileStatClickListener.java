/*
 * Click handler that calls updateBottomSpacerHeight(1) and switches to tab 2. It then posts
 * ProfileStatDelayTask to call updateBottomSpacerHeight(2) 300 ms later, and reports a statistics
 * event.
 */
package com.tencent.tin.module.module_profile.profile.view;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计的点击监听
 *
 */
class ProfileStatClickListener implements View.OnClickListener {

	final ProfileView profileView;

	ProfileStatClickListener(ProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public void onClick(View v) {
		profileView.updateBottomSpacerHeight(1);
		profileView.changeTab(2);
		profileView.postDelayed(new ProfileStatDelayTask(this), 300);

		// The payload maps keys 0 and 1 to fixed codes and key 4 to this profile's id.
		Map<Integer, String> args = new HashMap<Integer, String>();
		args.put(0, "61");
		args.put(1, "5");
		args.put(4, String.valueOf(profileView.profileId));
		ReportPayload payload = new ReportPayload(args);
		AppContext.getStatistic().report(payload);
	}
}
