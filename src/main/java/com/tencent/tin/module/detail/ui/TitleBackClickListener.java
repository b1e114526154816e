/*
 * Click handler that calls BoardBatchDetailFragment.finishFromBack, exactly as
 * NavBackClickListener does.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    TitleBackClickListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.finishFromBack();
    }
}
