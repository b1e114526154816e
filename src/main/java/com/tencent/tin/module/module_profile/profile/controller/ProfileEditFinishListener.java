/*
 * Finish button handler on the edit screen: it logs the click and leaves all saving to the
 * activity's saveProfile.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.component.utils.LogUtil;

class ProfileEditFinishListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditFinishListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.info(ProfileEditActivity.TAG2, "setFinishButtonClickListener");
        this.activity.saveProfile();
    }
}
