/*
 * Posted work for ActionSheetDialog that reads and writes the dialog's views and its cached slide
 * animation directly.
 */
package com.tencent.tin.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shows the sheet once the dialog window is up: the dimmed background appears and the buttons slide
 * in from the bottom.
 */
class ActionSheetShowRunnable
        implements Runnable
{
    ActionSheetShowRunnable(final ActionSheetDialog dialog)
    {
        this.dialog = dialog;
    }

    public void run()
    {
        dialog.background.setVisibility(View.VISIBLE);
        dialog.contentContainer.setVisibility(View.VISIBLE);
        // Built on the first show and kept on the dialog, so later shows reuse it.
        if (dialog.slideAnimation == null)
        {
            // Starts one full own height below and ends at rest, over 200 ms.
            dialog.slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            dialog.slideAnimation.setDuration(200);
        }
        dialog.contentContainer.startAnimation(dialog.slideAnimation);
    }

    final ActionSheetDialog dialog;
}
