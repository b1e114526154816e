/*
 * Camera entry of the edit screen's action sheet: it logs the click, closes the sheet if it is
 * showing, then calls takePhoto on the activity.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;

class TakePhotoListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    TakePhotoListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.info(ProfileEditActivity.class.getSimpleName(), "点击了拍照");
        if (this.activity.mActionSheetDialog.isShowing()) {
            this.activity.mActionSheetDialog.dismiss();
        }
        this.activity.takePhoto();
    }
}
