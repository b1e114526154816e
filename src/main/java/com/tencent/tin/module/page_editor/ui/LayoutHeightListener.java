/*
 * One-shot layout listener that unregisters itself on the first global layout and sets the board
 * info container's height to two thirds of the screen width.
 */
package com.tencent.tin.module.page_editor.ui;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PageEditorFragment2 editor;

    LayoutHeightListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The removal method was renamed at API 16, so older devices need the deprecated name.
        // Removing the listener first keeps the height change below from triggering it again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            editor.boardInfoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            editor.boardInfoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        ViewGroup.LayoutParams layoutParameters = editor.boardInfoContainer.getLayoutParams();
        if (layoutParameters != null) {
            // For example, a 1080-pixel-wide screen gives 1080 × 0.6666667 = 720 pixels after
            // truncation to int.
            layoutParameters.height = (int) (editor.getResources().getDisplayMetrics().widthPixels * 0.6666667f);
            editor.boardInfoContainer.setLayoutParams(layoutParameters);
        }
    }
}
