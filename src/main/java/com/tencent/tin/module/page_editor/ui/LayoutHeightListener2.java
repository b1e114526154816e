/*
 * Sizes the board info container when its first global layout arrives, setting its height to two
 * thirds of the screen width.
 */
package com.tencent.tin.module.page_editor.ui;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutHeightListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PageEditorFragment fragment;

    LayoutHeightListener2(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the resize runs once; before API 16 only the older
        // removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.fragment.boardInfoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.fragment.boardInfoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        ViewGroup.LayoutParams layoutParams = this.fragment.boardInfoContainer.getLayoutParams();
        if (layoutParams != null) {
            // Example: a 1080-pixel-wide display gives 1080 * 0.6666667 = 720 pixels after
            // truncation to int; a container with no layout params is left as it is.
            layoutParams.height = (int) (((float) this.fragment.getHostResources().getDisplayMetrics().widthPixels) * 0.6666667f);
            this.fragment.boardInfoContainer.setLayoutParams(layoutParams);
        }
    }
}
