/*
 * Runnable posted 300 ms after a stat click that calls updateBottomSpacerHeight(2) on the profile
 * view reached through that listener.
 */
package com.tencent.tin.module.module_profile.profile.view;

/**
 * 点击后延时执行的任务
 *
 */
class ProfileStatDelayTask implements Runnable {

	final ProfileStatClickListener clickListener;

	ProfileStatDelayTask(ProfileStatClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.profileView.updateBottomSpacerHeight(2);
	}
}
