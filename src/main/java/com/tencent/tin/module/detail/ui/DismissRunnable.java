/*
 * When run, it lays out the fragment's detail view again, unless the activity is gone or
 * finishing.
 */
package com.tencent.tin.module.detail.ui;

class DismissRunnable implements Runnable {

    final BoardBatchDetailFragment fragment;

    DismissRunnable(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.detailView.updateLayout();
        }
    }

}
