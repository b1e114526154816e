/*
 * Reload-button handler that refreshes the batch detail unless the first page is still loading, so
 * repeated taps do not start overlapping loads.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    ReloadClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.firstPageLoading) {
            fragment.refreshBoardBatchDetail();
        }
    }

}
