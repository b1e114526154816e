/*
 * Click handler that calls the crop activity's zoomIn on each click.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

class PhotoCropZoomListener implements View.OnClickListener {
    final PhotoCropActivity activity;

    PhotoCropZoomListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.zoomIn();
    }
}
