/*
 * Routes every touch on the attached view to the CropImageView's positionController and returns
 * its result as the consumed flag; the view must be a TransformImageView.
 */
package com.tencent.tin.widget.imageView;

import android.view.MotionEvent;
import android.view.View;

class CropTouchListener implements View.OnTouchListener {
    final CropImageView cropImageView;

    CropTouchListener(CropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return this.cropImageView.positionController.onTouchEvent((TransformImageView) view, event);
    }
}
