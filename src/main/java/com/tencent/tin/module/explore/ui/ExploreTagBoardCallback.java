/*
 * Per-child callback that pauses any ExploreTagBoardView and ignores every other object. The
 * scroll listener runs it over the list's children when scrolling goes idle, or during a touch
 * scroll at a ScrollMonitor level above 1.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.ui.widget.ExploreTagBoardView;

class ExploreTagBoardCallback implements ObjectCallback {
    final ExploreFragment owner;

    ExploreTagBoardCallback(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        if (object instanceof ExploreTagBoardView) {
            ExploreTagBoardView tagBoardView = (ExploreTagBoardView) object;
            tagBoardView.onPause();
        }
    }
}
