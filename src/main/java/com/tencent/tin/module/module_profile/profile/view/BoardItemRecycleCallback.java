/*
 * Lifecycle callback that refreshes the cover of a recycled object when it is a BoardItemView and
 * ignores any other object.
 */
package com.tencent.tin.module.module_profile.profile.view;

import com.tencent.tin.lifecycle.ObjectCallback;

/**
 * 回收卡片视图
 *
 */
class BoardItemRecycleCallback implements ObjectCallback {

	final ProfileView profileView;

	BoardItemRecycleCallback(ProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public void call(Object object) {
		if (object instanceof BoardItemView) {
			((BoardItemView) object).refreshCover();
		}
	}
}
