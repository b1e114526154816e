/*
 * Click handler that calls the crop activity's rotateRight; it holds the activity only for that
 * call.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

class PhotoCropRotateListener implements View.OnClickListener {
    final PhotoCropActivity activity;

    PhotoCropRotateListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rotateRight();
    }
}
