/*
 * Dismisses the leave dialog and then calls submitEdit, the same path as
 * FinishButtonClickListener, so saving from the dialog and from the title bar behave alike.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.DialogInterface;

/**
 * "Save" in the leave dialog: the edit is sent as with the finish button.
 */
class SaveChangesClickListener implements DialogInterface.OnClickListener {
    final ProfileEditSubActivity activity;

    SaveChangesClickListener(ProfileEditSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitEdit();
    }
}
