/*
 * Started by the crop screen's save button. The task runs saveCroppedBitmap in the background and
 * handles the Boolean result on the UI thread: success calls showUploading, and failure logs and
 * shows a retry toast.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.util.log.Logger;

class CropTask extends UIAsyncTask {
    final PhotoCropSaveListener saveListener;

    CropTask(PhotoCropSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return cropPhoto(objArr);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCropResult((Boolean) result);
    }

    protected Boolean cropPhoto(Object... params) {
        return this.saveListener.activity.saveCroppedBitmap();
    }

    protected void onCropResult(Boolean result) {
        if (result.booleanValue()) {
            this.saveListener.activity.showUploading();
        } else if (!this.saveListener.activity.isFinishing()) {
            Logger.error(PhotoCropActivity.TAG, "裁剪失败，请重试!");
            ToastUtil.show(this.saveListener.activity, "裁剪失败，请重试!");
        }
    }
}
