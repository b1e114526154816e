package com.tencent.tin.module.explore.ui;

import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendBoardView;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonView;

/**
 * Pauses photos on item views handed back through the list's refresh callback.
 */
class ViewRefreshObserver implements ObjectCallback {
    final OperateRecommendPersonFragment fragment;

    ViewRefreshObserver(OperateRecommendPersonFragment paramOperateRecommendPersonFragment)
    {
        this.fragment = paramOperateRecommendPersonFragment;
    }

    @Override
    public void call(Object paramObject)
    {
        // Other object types are ignored.
        if (paramObject instanceof OperateRecommendPersonView) {
            ((OperateRecommendPersonView) paramObject).releaseCovers();
        } else if (paramObject instanceof OperateRecommendBoardView) {
            ((OperateRecommendBoardView) paramObject).pausePhotos();
        }
    }
}
