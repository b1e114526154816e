/*
 * Click handler that starts a profile refresh by calling the stored refresh listener with the
 * profile's pull-to-refresh grid as the source, just as a pull gesture does.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

import com.tencent.component.widget.OnRefreshListener;

/**
 * 点击时触发刷新
 *
 */
class ProfileRefreshClickListener implements View.OnClickListener {

	final ProfileView pageView;

	final OnRefreshListener refreshListener;

	ProfileRefreshClickListener(ProfileView pageView, OnRefreshListener refreshListener) {
		this.pageView = pageView;
		this.refreshListener = refreshListener;
	}

	@Override
	public void onClick(View v) {
		refreshListener.onRefresh(pageView.pullRefreshGrid);
	}
}
