/*
 * Item handler for a copy-and-delete comment menu that routes each index to the matching fragment
 * action on the selected comment. Any other index is ignored.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class TwoActionDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    TwoActionDialogListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 copies and item 1 deletes; the dialog's item order must match.
        if (which == 0) {
            fragment.copyCommentText();
        } else if (which == 1) {
            fragment.deleteSelectedComment();
        }
    }

}
