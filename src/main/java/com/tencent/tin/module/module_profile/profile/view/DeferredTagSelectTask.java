/*
 * Runnable that scrolls the profile's tag strip to the pending tag position, and does nothing
 * while that position is -1.
 */
package com.tencent.tin.module.module_profile.profile.view;

/**
 * 延时滚动到待选中的标签
 *
 */
class DeferredTagSelectTask implements Runnable {

	final ProfileView pageView;

	DeferredTagSelectTask(ProfileView pageView) {
		this.pageView = pageView;
	}

	@Override
	public void run() {
		if (pageView.pendingTagPosition != -1) {
			pageView.tagsView.scrollToTag(pageView.pendingTagPosition);
		}
	}
}
