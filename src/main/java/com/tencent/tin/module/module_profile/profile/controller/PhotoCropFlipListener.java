/*
 * Click handler that calls the crop activity's zoomOut on each click.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

class PhotoCropFlipListener implements View.OnClickListener {
    final PhotoCropActivity activity;

    PhotoCropFlipListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.zoomOut();
    }
}
