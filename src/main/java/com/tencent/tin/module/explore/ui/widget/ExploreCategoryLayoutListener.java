/*
 * After a global layout, copies the title view's on-screen position into the owner's titleLocation
 * array and then unregisters itself, so it runs once.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.ViewTreeObserver;

class ExploreCategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ExploreCategoryView owner;

	ExploreCategoryLayoutListener(ExploreCategoryView wrapper) {
		owner = wrapper;
	}

	@Override
	public void onGlobalLayout() {
		owner.titleText.getLocationOnScreen(owner.titleLocation);
		owner.titleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
