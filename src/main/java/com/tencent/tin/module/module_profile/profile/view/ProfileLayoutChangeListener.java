/*
 * Layout change listener that sets the blurred background's height to the listened view's new top
 * edge. It then reapplies the profile grid's pull-down limit from a dimension resource, and does
 * both only when the background has layout params.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.module_profile.DimenResources;

/**
 * 布局变化的监听
 *
 */
class ProfileLayoutChangeListener implements View.OnLayoutChangeListener {

	final ProfileView pageView;

	ProfileLayoutChangeListener(ProfileView pageView) {
		this.pageView = pageView;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
		ViewGroup.LayoutParams params = pageView.bgBlurView.getLayoutParams();
		if (params != null) {
			// The height is the view's top offset, so a top of 480 gives a 480 px tall background.
			params.height = top;
			pageView.bgBlurView.setLayoutParams(params);

			int pullLimitHeight = (int) pageView.getResources().getDimension(DimenResources.pull_limit_height);
			pageView.pullRefreshGrid.setPullLimitHeight(pullLimitHeight, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		}
	}
}
