/*
 * Runs once after the next layout pass and then sets the MVView's height to two thirds of the
 * screen width. It removes itself first, so later layouts do not resize the view again.
 */
package com.tencent.tin.widget.mvView;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

@SuppressWarnings("deprecation")
class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MVView view;

    AspectRatioLayoutListener(MVView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The removal method was renamed at JELLY_BEAN, so the old name is used on earlier
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // 宽，高 比例是~3:2
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // This uses the display width rather than the view's own width. For example, 1080 px
            // gives (int)(1080 * 0.6666667) = 720.
            int width = view.getResources().getDisplayMetrics().widthPixels;
            int height = (int) (width * 0.6666667F);
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
