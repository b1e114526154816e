/*
 * Applied to each object handed to call: a PageLayout gets onChanged(true) and a
 * RecommendBoardView releases its covers. Any other object, including null, is ignored.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.detail.ui.widget.RecommendBoardView;
import com.tencent.tin.template.widget.PageLayout;

class RefreshViewCallback implements ObjectCallback {
    final BoardBatchDetailFragment fragment;

    RefreshViewCallback(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object object) {
        if (object instanceof PageLayout) {
            ((PageLayout) object).onChanged(true);
        } else if (object instanceof RecommendBoardView) {
            ((RecommendBoardView) object).releaseCovers();
        }
    }
}
