/*
 * Click handler that finishes the crop screen after setting result code 0, which is
 * Activity.RESULT_CANCELED.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

class PhotoCropCancelListener implements View.OnClickListener {
    final PhotoCropActivity activity;

    PhotoCropCancelListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
