/*
 * Dialog button handler for BoardBatchDetailFragment that only dismisses the dialog, whichever
 * button index is passed.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    CancelDialogListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
