/*
 * Converts a density-independent pixel count to raw pixels using the resources' display metrics,
 * truncating any fraction toward zero.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Dimension utility
 */
public class DimenUtils {

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, res.getDisplayMetrics());
    }

}
