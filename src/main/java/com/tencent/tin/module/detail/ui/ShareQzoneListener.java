/*
 * Result callback for a Qzone share. On success it reports a stat event with the batch, share
 * source and target user, marked "4", and logs it. Errors are logged, and cancels are ignored.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.component.utils.LogUtil;

class ShareQzoneListener implements IUiListener {

    final BoardBatchDetailFragment fragment;

    ShareQzoneListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object o) {
        StatReporter.reportCode513(fragment.batchId,
                fragment.shareSource, "4", fragment.toUserId);
        LogUtil.info("BoardBatchDetailFragment", "share qzone suc");
    }

    @Override
    public void onError(UiError uiError) {
        LogUtil.error("BoardBatchDetailFragment", "share qzone failed, err: " + uiError.toString());
    }

    @Override
    public void onCancel() {

    }

}
