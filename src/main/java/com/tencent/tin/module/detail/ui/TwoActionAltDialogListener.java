package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class TwoActionAltDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    TwoActionAltDialogListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 copies and item 1 shares; this variant has no reply.
        if (which == 0) {
            fragment.copyText();
        } else if (which == 1) {
            fragment.shareComment();
        }
    }

}
