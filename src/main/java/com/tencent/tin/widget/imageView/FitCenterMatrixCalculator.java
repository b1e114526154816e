/*
 * Builds a matrix that scales an image to fit the container and centres it. Portrait containers
 * always fit the width. Small images are shown at a fixed 1.5x. Images that end up taller than the
 * container are top-aligned.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.Matrix;

public class FitCenterMatrixCalculator implements ImageMatrixCalculator {
    public Matrix computeMatrix(TransformImageView transformImageView, int imageWidth, int imageHeight, int containerWidth, int containerHeight, Matrix matrix) {
        float scale;

        // A portrait container fits the width even when the scaled height overflows.
        if (containerWidth < containerHeight) {
            scale = containerWidth / (float) imageWidth;
        } else if (imageWidth * 2.0F <= containerWidth && imageHeight * 2.0F <= containerHeight) {
            // The image fits at least twice in both directions, so it gets a fixed 1.5x scale
            // instead of being stretched to fill.
            scale = 1.5F;
        } else {
            scale = Math.min(containerWidth / (float) imageWidth, containerHeight / (float) imageHeight);
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        // An overflowing image keeps its top edge at 0 and is centred only horizontally.
        if ((float) imageHeight * scale > containerHeight) {
            matrix.postTranslate((containerWidth - scale * (float) imageWidth) / 2.0F, 0.0F);
        } else {
            matrix.postTranslate((containerWidth - scale * (float) imageWidth) / 2.0F, (containerHeight - scale * (float) imageHeight) / 2.0F);
        }
        return matrix;
    }
}
