/*
 * Strategy interface that fills the supplied matrix so an image of the given size is mapped into
 * the container, then returns that matrix.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.Matrix;

public interface ImageMatrixCalculator {
    Matrix computeMatrix(TransformImageView transformImageView, int width, int height, int containerWidth, int containerHeight, Matrix matrix);
}
