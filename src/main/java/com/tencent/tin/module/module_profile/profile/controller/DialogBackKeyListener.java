/*
 * Handles the back key on the photo-crop progress dialog. While the dialog is showing and an
 * upload is pending, back cancels the upload; in every other case it dismisses the dialog.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final PhotoCropActivity activity;

    DialogBackKeyListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing() && this.activity.uploadRequest != null) {
                this.activity.uploadRequest.cancel();
            } else {
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
            }
            // Back is always consumed, so the dialog's default back handling never runs; other
            // keys return false and pass through.
            ret = true;
        }
        return ret;
    }

}
