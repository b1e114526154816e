/*
 * Runnable that smoothly scrolls the horizontal tag strip to an x offset fixed at construction,
 * with y kept at 0.
 */
package com.tencent.tin.module.module_profile.profile.view;

/**
 * 水平列表的滚动动画
 *
 */
class HorizontalTagsScrollTask implements Runnable {

	final HorizontalTagsView tagsView;

	final int scrollX;

	HorizontalTagsScrollTask(HorizontalTagsView tagsView, int scrollX) {
		this.tagsView = tagsView;
		this.scrollX = scrollX;
	}

	@Override
	public void run() {
		tagsView.smoothScrollTo(scrollX, 0);
	}
}
