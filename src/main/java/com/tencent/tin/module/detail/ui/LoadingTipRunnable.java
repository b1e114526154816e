/*
 * Shows the detail view's blank view with type 5, the loading string, an empty second text and
 * false. It is skipped when the activity is gone or finishing.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.module.detail.StringResIds;

class LoadingTipRunnable implements Runnable {
    final BoardBatchDetailFragment fragment;

    LoadingTipRunnable(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.detailView.showBlankView(5, this.fragment.getResources().getString(StringResIds.loading), "", false);
        }
    }
}
