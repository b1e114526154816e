/*
 * One-shot global layout listener on the profile header. On the first layout pass it unregisters
 * itself, then reapplies the blurred background's layout params when both header and background
 * have params.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 头部布局完成后重新设置背景的布局参数
 *
 */
@SuppressWarnings("deprecation")
class ProfileGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProfileView pageView;

	ProfileGlobalLayoutListener(ProfileView pageView) {
		this.pageView = pageView;
	}

	@Override
	public void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from Jelly Bean on, so older releases use the
		// deprecated name.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			pageView.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			pageView.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		ViewGroup.LayoutParams headerParams = pageView.headerView.getLayoutParams();
		ViewGroup.LayoutParams bgParams = pageView.bgBlurView.getLayoutParams();
		if (headerParams != null && bgParams != null) {
			pageView.bgBlurView.setLayoutParams(bgParams);
		}
	}
}
