/*
 * Receives upload events for the cropped avatar and reports them to the crop activity. An error
 * posts the failure feedback to the activity's handler. Success shows a toast, sets RESULT_OK with
 * the launching intent and finishes the activity.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.Intent;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.upload.uinterface.UploadTask;
import com.tencent.upload.uinterface.UploadTaskCallback;

class PhotoUploadCallback implements UploadTaskCallback {
    final PhotoCropActivity activity;

    PhotoUploadCallback(PhotoCropActivity photoCropActivity) {
        this.activity = photoCropActivity;
    }

    @Override
    public void onUploadError(UploadTask uploadTask, int errorCode, String msg) {
        // The failure toast and the delayed dialog dismissal run from the activity's handler, not
        // from this callback.
        this.activity.handler.post(new UploadFailureRunnable(this));
        Logger.info("ShowOnDevice", "PhotoPreviewFilter uploadPortraitAction Error:" + msg + ",retCode:" + errorCode);
    }

    @Override
    public void onUploadSucceed(UploadTask uploadTask, Object result) {
        // Success feedback is given only while the progress dialog is still showing and the
        // activity is not finishing.
        if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing() || this.activity.isFinishing())) {
            Logger.info(PhotoCropActivity.TAG, "Upload RSP head URL:" + result);
            ToastUtil.show(this.activity, "上传头像成功");
            Intent ret = this.activity.getIntent();
            this.activity.setResult(-1, ret);
            this.activity.finish();
        }
        // Runs after every success callback, including when the feedback above was skipped.
        this.activity.deleteCropFile(this.activity.filePath);
    }

    @Override
    public void onUploadStateChange(UploadTask uploadTask, int what) {
    }

    @Override
    public void onUploadProgress(UploadTask uploadTask, long totalSize, long recvDataSize) {
        Logger.info("onUploadProgress", "totalSize:" + String.valueOf(totalSize) + " recvDataSize:" + String.valueOf(recvDataSize));
    }
}
