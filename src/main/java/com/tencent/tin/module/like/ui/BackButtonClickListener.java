/*
 * Closes the like list when the title bar back button is tapped, through the fragment's back
 * handling.
 */
package com.tencent.tin.module.like.ui;

import android.view.View;

/**
 * 点击返回按钮完成退出
 */
class BackButtonClickListener implements View.OnClickListener {

	final BatchLikeListFragment fragment;

	BackButtonClickListener(final BatchLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Return value of finishFromBack is not used.
		this.fragment.finishFromBack();
	}
}
