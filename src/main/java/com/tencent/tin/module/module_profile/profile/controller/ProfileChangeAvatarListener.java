/*
 * Change-avatar handler on the edit screen: it logs the click and opens the photo choice dialog,
 * the same action that tapping the avatar image triggers.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.component.utils.LogUtil;

class ProfileChangeAvatarListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileChangeAvatarListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.info(ProfileEditActivity.TAG2, "setChangeAvatarClickListener");
        this.activity.showPhotoChoiceDialog();
    }
}
