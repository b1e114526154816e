/*
 * Dialog button handler that calls deleteBoardBatch with the fragment's boardId and batchId,
 * dismisses the dialog, then finishes the fragment.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    ConfirmDialogListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.deleteBoardBatch(this.fragment.boardId, this.fragment.batchId);
        dialogInterface.dismiss();
        // The fragment closes only after the delete request was issued and the dialog dismissed.
        this.fragment.finishFragment();
    }
}
