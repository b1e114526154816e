/*
 * Timer task, scheduled after an upload failure, that closes the crop activity's progress dialog.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import java.util.TimerTask;

class DismissErrorTimerTask extends TimerTask {
    final UploadFailureRunnable failureRunnable;

    DismissErrorTimerTask(UploadFailureRunnable uploadFailureRunnable) {
        this.failureRunnable = uploadFailureRunnable;
    }

    @Override
    public void run() {
        // The null and isShowing checks make a late run a no-op when the dialog is already gone.
        if (this.failureRunnable.uploadCallback.activity.progressDialog != null && this.failureRunnable.uploadCallback.activity.progressDialog.isShowing()) {
            this.failureRunnable.uploadCallback.activity.progressDialog.dismiss();
        }
    }
}
