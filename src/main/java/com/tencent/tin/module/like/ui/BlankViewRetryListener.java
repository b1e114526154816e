/*
 * Reloads the like list from the network when the retry button on the blank page is tapped, unless
 * the fragment's refreshing flag is set.
 */
package com.tencent.tin.module.like.ui;

import android.view.View;

/**
 * 如果发生网络错误、数据错误、空数据则显示空白页，点击重试时触发的监听事件
 * 
 */
class BlankViewRetryListener implements View.OnClickListener {
	final BatchLikeListFragment fragment;

	BlankViewRetryListener(final BatchLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent while refreshing is true.
		if (!this.fragment.refreshing) {
			this.fragment.refreshLikeList();
		}
	}
}
