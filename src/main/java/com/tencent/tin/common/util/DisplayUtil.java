/*
 * Reads the display metrics from the app resources on every call, so each value reflects the
 * resources at that moment; dp2px builds on getDensity.
 */
package com.tencent.tin.common.util;

import android.util.DisplayMetrics;

import com.tencent.tin.common.AppContext;

/**
 * Screen size and density of the device.
 */
public final class DisplayUtil
{
    private DisplayUtil()
    {
    }

    private static DisplayMetrics metrics()
    {
        return AppContext.getResources().getDisplayMetrics();
    }

    public static float getDensity()
    {
        return metrics().density;
    }

    public static int getScreenWidth()
    {
        return metrics().widthPixels;
    }

    public static int getScreenHeight()
    {
        return metrics().heightPixels;
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(float dp)
    {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * getDensity() + 0.5F);
    }
}
