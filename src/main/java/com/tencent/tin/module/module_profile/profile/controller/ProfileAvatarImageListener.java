/*
 * Avatar image handler on the edit screen: it logs the tap and opens the same photo choice dialog
 * as the change-avatar button.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.component.utils.LogUtil;

class ProfileAvatarImageListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileAvatarImageListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.info(ProfileEditActivity.TAG2, "setAvatarImageClickListener");
        this.activity.showPhotoChoiceDialog();
    }
}
