/*
 * Album entry of the edit screen's action sheet: it closes the sheet if it is showing, then calls
 * pickLocalPhoto on the activity.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;

class LocalAlbumListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    LocalAlbumListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.info(ProfileEditActivity.class.getSimpleName(), "点击了本地相册");
        if (this.activity.mActionSheetDialog.isShowing()) {
            this.activity.mActionSheetDialog.dismiss();
        }
        this.activity.pickLocalPhoto();
    }
}
