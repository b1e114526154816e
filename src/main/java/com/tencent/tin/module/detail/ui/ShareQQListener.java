/*
 * Result callback for a QQ share from the detail screen. On success it reports a stat event with
 * the batch, share source and target user, marked "3", and logs it. Errors are logged, and cancels
 * are ignored.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.component.utils.LogUtil;

class ShareQQListener implements IUiListener {

    final BoardBatchDetailFragment fragment;

    ShareQQListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object o) {
        StatReporter.reportCode513(fragment.batchId, fragment.shareSource,
                "3", fragment.toUserId);
        LogUtil.info("BoardBatchDetailFragment", "share qq suc");
    }

    @Override
    public void onError(UiError uiError) {
        LogUtil.error("BoardBatchDetailFragment", "share qq failed, err: " + uiError.toString());
    }

    @Override
    public void onCancel() {

    }

}
