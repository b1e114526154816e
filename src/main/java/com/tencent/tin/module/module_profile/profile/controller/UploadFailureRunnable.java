/*
 * Shows the upload-failed toast on the crop activity, then schedules DismissErrorTimerTask on a
 * new Timer to close the progress dialog 2000 ms later.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import java.util.Timer;

import com.tencent.component.utils.ToastUtil;

class UploadFailureRunnable implements Runnable {
    final PhotoUploadCallback uploadCallback;

    UploadFailureRunnable(PhotoUploadCallback photoUploadCallback) {
        this.uploadCallback = photoUploadCallback;
    }

    @Override
    public void run() {
        ToastUtil.show(this.uploadCallback.activity, "上传头像失败");
        new Timer().schedule(new DismissErrorTimerTask(this), 2000);
    }
}
