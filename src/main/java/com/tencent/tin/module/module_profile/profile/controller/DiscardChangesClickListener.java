/*
 * Dismisses the dialog and then finishes ProfileEditSubActivity without calling submitEdit, so the
 * typed text is never sent.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.DialogInterface;

/**
 * "Don't save" in the leave dialog: the screen closes and the edit is dropped.
 */
class DiscardChangesClickListener implements DialogInterface.OnClickListener {
    final ProfileEditSubActivity activity;

    DiscardChangesClickListener(ProfileEditSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
