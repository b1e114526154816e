/*
 * Computes the crop frame inside the container and the matrix that maps the clip region of the
 * image onto that frame. It writes the frame into the CropImageView's cropRect, passes it to the
 * positionController when one exists, and sets the view's scale range. It then resets the supplied
 * matrix to the starting scale and translation and returns it. Because it mutates cropRect,
 * anything that reads cropRect sees the values from the most recent call.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.Matrix;

class CropMatrixCalculator implements ImageMatrixCalculator {
    final CropImageView cropImageView;

    CropMatrixCalculator(CropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    public Matrix computeMatrix(TransformImageView transformImageView, int imageWidth, int imageHeight, int containerWidth, int containerHeight, Matrix matrix) {
        // Starts as the clip's height-to-width ratio and is reused further down for a different
        // quantity.
        float firstScale = cropImageView.clipRect.height / cropImageView.clipRect.width;
        float scale;
        float offsetX;
        float offsetY;
        // a 160dp margin is split evenly between both sides of the limiting dimension
        if (cropImageView.clipRect.height * containerWidth > cropImageView.clipRect.width * containerHeight) {
            // The clip is relatively taller than the container, so height is the limiting side.
            // For example, at density 2 the margin is 320 px, so top is 160, and the width is the
            // crop height divided by the ratio, which keeps the clip's shape.
            cropImageView.cropRect.top = (int) (cropImageView.getContext().getResources().getDisplayMetrics().density * 160.0F) >> 1;
            cropImageView.cropRect.bottom = containerHeight - cropImageView.cropRect.top;
            cropImageView.cropRect.left = (int) (((float) containerWidth - (float) cropImageView.cropRect.height() / firstScale) / 2.0F);
            cropImageView.cropRect.right = containerWidth - cropImageView.cropRect.left;
        } else {
            // Width is the limiting side. For example, with a 1080x1920 container, density 2 and a
            // square clip, left is 160 and right is 920, giving a width of 760. Top is then (1920
            // - 760) / 2 = 580.
            cropImageView.cropRect.left = (int) (cropImageView.getContext().getResources().getDisplayMetrics().density * 160.0F) >> 1;
            cropImageView.cropRect.right = containerWidth - cropImageView.cropRect.left;
            cropImageView.cropRect.top = (int) (((float) containerHeight - firstScale * (float) cropImageView.cropRect.width()) / 2.0F);
            cropImageView.cropRect.bottom = containerHeight - cropImageView.cropRect.top;
        }
        if (cropImageView.positionController != null) {
            cropImageView.positionController.setBounds(cropImageView.cropRect);
        }
        // clipRect values are multiplied by imageWidth, so they act as fractions of the image
        // width; scale maps the clip's width in image pixels onto cropRect's width.
        scale = cropImageView.cropRect.width() / (cropImageView.clipRect.width * (float) imageWidth);
        // Shifts the scaled clip origin so that it lands on cropRect's top-left corner.
        offsetX = (float) cropImageView.cropRect.left - cropImageView.clipRect.x * (float) imageWidth * scale;
        offsetY = (float) cropImageView.cropRect.top - cropImageView.clipRect.y * (float) imageWidth * scale;
        // Reused as the scale at which the whole image width fills cropRect.
        firstScale = (float) cropImageView.cropRect.width() / (float) imageWidth;
        // Both limits are relative to scale. The minimum lets the full image width fit the crop,
        // and the maximum is the larger of that and 4/scale, so the maximum is never below the
        // minimum.
        cropImageView.setScaleRange(firstScale / scale, firstScale / scale > 4.0F / scale ? firstScale / scale : 4.0F / scale);
        matrix.reset();
        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds non-negative offsets to whole pixels.
        matrix.postTranslate((int) (offsetX + 0.5F), (int) (offsetY + 0.5F));
        return matrix;
    }
}
