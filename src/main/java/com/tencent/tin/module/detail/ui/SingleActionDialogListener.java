package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class SingleActionDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    SingleActionDialogListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only item 0 (delete) is handled. Indices follow the order of the dialog's items.
        if (which == 0) {
            fragment.deleteSelectedComment();
        }
    }

}
