/*
 * Lifecycle callback that, given an item, releases covers for person views and pauses photos for
 * board views; other objects are ignored. The fragment keeps one instance in its
 * viewRefreshObserver field.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendBoardView;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonView;

class ViewRefreshObserver implements ObjectCallback {
    final OperateRecommendPersonFragment fragment;

    ViewRefreshObserver(OperateRecommendPersonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object item)
    {
        if (item instanceof OperateRecommendPersonView) {
            ((OperateRecommendPersonView) item).releaseCovers();
        } else if (item instanceof OperateRecommendBoardView) {
            ((OperateRecommendBoardView) item).pausePhotos();
        }
    }
}
