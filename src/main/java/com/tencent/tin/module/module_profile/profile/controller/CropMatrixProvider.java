/*
 * Computes the crop view's starting image matrix, scaling the bitmap so its shorter side fills the
 * view width, then centering it.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.graphics.Matrix;

import com.tencent.tin.widget.imageView.ImageMatrixCalculator;
import com.tencent.tin.widget.imageView.TransformImageView;

public class CropMatrixProvider implements ImageMatrixCalculator {
    @Override
    public Matrix computeMatrix(TransformImageView view, int bmpWidth, int bmpHeight, int drawableWidth, int drawableHeight, Matrix imageMatrix) {
        view.setScaleRange(1.0f, 4.0f);
        // For example, a 2000x1000 bitmap in a 1000-wide view gets scale 1.0 and overhangs 500 px
        // on each side.
        float scale = bmpHeight > bmpWidth ? ((float) drawableWidth) / ((float) bmpWidth) : ((float) drawableWidth) / ((float) bmpHeight);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // When the image is taller than the view, it is centered horizontally and aligned to the
        // top; otherwise it is centered on both axes.
        if (((float) bmpHeight) * scale > ((float) drawableHeight)) {
            imageMatrix.postTranslate((drawableWidth - (bmpWidth * scale)) / 2.0f, 0.0f);
        } else {
            imageMatrix.postTranslate((drawableWidth - (bmpWidth * scale)) / 2.0f, (drawableHeight - (bmpHeight * scale)) / 2.0f);
        }
        return imageMatrix;
    }
}
