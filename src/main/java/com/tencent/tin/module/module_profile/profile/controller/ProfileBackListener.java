/*
 * Click handler that calls the edit activity's onBackPressed, so this button acts like the system
 * back key.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

class ProfileBackListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileBackListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
