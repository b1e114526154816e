/*
 * Callback applied to each given item, for example child views, that clears the cover of every
 * FeedBoardView it receives; any other object, including null, fails the instanceof check and is
 * skipped.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedBoardView;

class FeedBoardRefreshDispatcher implements ObjectCallback {
	final ExploreCategoryView owner;
	
	FeedBoardRefreshDispatcher(ExploreCategoryView categoryView) {
		owner = categoryView;
	}
	
	@Override
    public void call(Object item) {
        if (item instanceof FeedBoardView) {
            ((FeedBoardView) item).clearCover();
        }
    }
}
