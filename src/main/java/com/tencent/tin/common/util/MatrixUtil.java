/*
 * Builds a cover-and-crop transform: the matrix is reset, scaled evenly so the source covers the
 * target, then shifted by the pivots clamped to 0..1.
 */
package com.tencent.tin.common.util;

import android.graphics.Matrix;

import com.tencent.component.graphics.drawable.ScaleDrawable;

/**
 * Sets up the matrix that draws a source of one size into a target of another.
 */
public final class MatrixUtil
{
    private MatrixUtil()
    {
    }

    /**
     * CROP_BY_PIVOT scales the source to cover the target and shifts it by the pivot (0..1 on each
     * axis): 0 keeps the left or top edge, 0.5 centres, 1 keeps the right or bottom edge.
     */
    public static void configureMatrix(Matrix matrix, ScaleDrawable.ScaleType scaleType, int srcWidth, int srcHeight, int dstWidth, int dstHeight, float pivotX, float pivotY)
    {
        matrix.reset();
        // An empty source leaves the matrix reset to identity.
        if (srcWidth <= 0 || srcHeight <= 0)
            return;
        float scale = Math.max((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        // For example, a 100x50 source in a 200x200 target: the scale is max(2, 4) = 4, giving
        // 400x200. Pivot 0.5 then shifts it by (200 - 400) * 0.5 = -100 on x and 0 on y.
        float dx = (dstWidth - srcWidth * scale) * clamp(pivotX);
        float dy = (dstHeight - srcHeight * scale) * clamp(pivotY);
        matrix.setScale(scale, scale);
        // postTranslate applies after the scale, so dx and dy are in target pixels.
        matrix.postTranslate(dx, dy);
    }

    private static float clamp(float v)
    {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }
}
