/*
 * Callback handed to the grid's forEachChild when scrolling settles; it calls clearCover on each
 * child that is a FeedBoardView and ignores any other object.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedBoardView;

class BoardVisitor implements ObjectCallback {
    final LabelPolyViewImpl owner;

    BoardVisitor(LabelPolyViewImpl labelPolyViewImpl) {
        this.owner = labelPolyViewImpl;
    }

    @Override
    public void call(Object obj) {
        if (obj instanceof FeedBoardView) {
            ((FeedBoardView) obj).clearCover();
        }
    }
}
