/*
 * Listens for one layout pass only: on the first global layout it unregisters itself, using the
 * removal method that matches the API level. It then sets the owner's boardInfoContainer height to
 * two-thirds of the screen width; for example, a width of 1080 px gives 720. If the container has
 * no layout params, its height is left unchanged.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * BoardBatch高度修正
 */
class CoverHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BoardBatchDetailView owner;

    CoverHeightLayoutListener(BoardBatchDetailView view) {
        owner = view;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            owner.boardInfoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            owner.boardInfoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        ViewGroup.LayoutParams lp = owner.boardInfoContainer.getLayoutParams();
        if (lp != null) {
            lp.height = (int)(owner.getResources().getDisplayMetrics().widthPixels * 0.6666667f);
            owner.boardInfoContainer.setLayoutParams(lp);
        }
    }
}
