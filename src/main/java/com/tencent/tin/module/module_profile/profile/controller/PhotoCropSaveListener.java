/*
 * Save handler for the crop screen. With a network available it starts a new CropTask; without one
 * it logs and shows a message asking the user to try again later.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

class PhotoCropSaveListener implements View.OnClickListener {
    final PhotoCropActivity activity;

    PhotoCropSaveListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The network is checked before cropping, so nothing is cropped while offline.
        if (NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
            new CropTask(this).execute(new Object[0]);
            return;
        }
        Logger.error(PhotoCropActivity.TAG, "当前网络不可用，请稍后重试");
        ToastUtil.show(this.activity, "当前网络不可用，请稍后重试");
    }
}
