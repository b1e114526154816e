/*
 * Click handler that shows the fragment's delete-board dialog. It calls initDeleteBoardDialog only
 * while deleteBoardDialogBuilder is null.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final BoardBatchDetailFragment fragment;

    ShowMenuClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.deleteBoardDialogBuilder == null) {
            this.fragment.initDeleteBoardDialog();
        }
        this.fragment.deleteBoardDialogBuilder.show();
    }
}
