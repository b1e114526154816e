/*
 * Routes a tap on the finish button to ProfileEditSubActivity.submitEdit, the same call that the
 * save button of the leave dialog makes.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

/**
 * The title bar's finish button sends the edit (or just closes when nothing changed).
 */
class FinishButtonClickListener implements View.OnClickListener {
    final ProfileEditSubActivity activity;

    FinishButtonClickListener(ProfileEditSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitEdit();
    }
}
