/*
 * Pull-to-refresh hook for the follow list: reloads through the activity, and clears the refresh
 * state when the view reports completion.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;

class FollowListRefreshListener implements OnRefreshListener<ListView> {
	final ProfileFollowActivity activity;
	
	FollowListRefreshListener(ProfileFollowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.info(ProfileFollowActivity.TAG4, "onRefresh, mode: "
				+ refreshView.getCurrentMode());
		// Once any list event has arrived, refreshFollowList asks for network data only, so a pull
		// skips the cache.
		this.activity.refreshFollowList();
	}

	@Override
	public void onRefreshComplete(PullToRefreshBase<ListView> refreshView) {
		this.activity.contentView.setRefreshComplete(true);
	}

}
