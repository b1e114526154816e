/*
 * Routes every touch on the crop view to the activity's gesture controller, whose return value
 * decides whether the event is consumed; the view must be a TransformImageView or the cast throws.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.tin.widget.imageView.TransformImageView;

class PhotoCropTouchListener implements View.OnTouchListener {
    final PhotoCropActivity activity;

    PhotoCropTouchListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.activity.gestureController.onTouchEvent((TransformImageView) v, event);
    }
}
