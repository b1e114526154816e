/*
 * Forwards the tap to the activity's onBackPressed, so the button and the hardware back key take
 * the same path.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

/**
 * The title bar's back button behaves like the back key (asks to save a changed text).
 */
class BackButtonClickListener implements View.OnClickListener {
    final ProfileEditSubActivity activity;

    BackButtonClickListener(ProfileEditSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
