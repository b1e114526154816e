/*
 * Runnable that hands a stored profile list to ProfileView.restoreTagSelection, so the list is
 * processed when the task runs, not when it is created.
 */
package com.tencent.tin.module.module_profile.profile.view;

import java.util.ArrayList;

/**
 * 延时处理传入的列表数据
 *
 */
class ProfileListUpdateTask implements Runnable {

	final ProfileView pageView;

	final ArrayList profiles;

	ProfileListUpdateTask(ProfileView pageView, ArrayList profiles) {
		this.pageView = pageView;
		this.profiles = profiles;
	}

	@Override
	public void run() {
		pageView.restoreTagSelection(profiles);
	}
}
