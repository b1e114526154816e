/*
 * Item handler for a three-item comment menu that maps indices 0, 1 and 2 to copy, delete and
 * report on the selected comment. Other indices are ignored.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class ThreeActionDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    ThreeActionDialogListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Items in order: copy, delete, report.
        if (which == 0) {
            fragment.copyCommentText();
        } else if (which == 1) {
            fragment.deleteSelectedComment();
        } else if (which == 2) {
            fragment.reportSelectedComment();
        }
    }

}
