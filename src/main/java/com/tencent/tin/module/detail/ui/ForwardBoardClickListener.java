/*
 * Click handler that opens the photo selector for the current batch. While PublishService still
 * has the batch queued it shows a toast and stops. Otherwise it builds an argument bundle from the
 * batch id, board name, template set, partner url and song. It then opens the selector with
 * request code 259, reports the click and dismisses the action sheet.
 */
package com.tencent.tin.module.detail.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.wns.util.ProtocolUtil;

class ForwardBoardClickListener implements View.OnClickListener {
    final BoardBatchDetailFragment fragment;

    ForwardBoardClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Returning here means no bundle is built and the action sheet stays open.
        if (PublishService.getInstance().isBatchInQueue(this.fragment.batchId)) {
            ToastUtil.show(this.fragment.getActivity(), "目前有相关任务正在上传中，请稍后再试!");
            return;
        }
        Bundle args = new Bundle();
        args.putInt(TemplateIntentKeys.KEY_TASK_TYPE, 102);
        args.putBoolean(TemplateIntentKeys.KEY_USE_DRAFT, false);
        args.putString(TemplateIntentKeys.KEY_BATCH_ID, this.fragment.batchId);
        args.putString(TemplateIntentKeys.KEY_NEW_BNAME, this.fragment.boardName);
        args.putInt(TemplateIntentKeys.KEY_MODE, 102);
        args.putInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID, this.fragment.templateSetId);
        // Partner url and song are added only once the board has loaded. The song travels as bytes
        // serialized by ProtocolUtil.
        if (this.fragment.board != null) {
            args.putString(TemplateIntentKeys.KEY_NEW_PURL, this.fragment.board.partnerUrl);
            if (this.fragment.board.song != null) {
                args.putByteArray(TemplateIntentKeys.KEY_NEW_SONG, ProtocolUtil.toBytes(this.fragment.board.song));
            }
        }
        ExtPhotoSelectorProxyInterface.getInstance().openSelectorFromPage(this.fragment, args, 259);
        StatReporter.reportCode30(this.fragment.batchId, this.fragment.shareSource, "0", this.fragment.toUserId);
        this.fragment.actionSheet.dismiss();
    }
}
