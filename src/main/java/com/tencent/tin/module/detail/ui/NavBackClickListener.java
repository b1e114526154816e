/*
 * Click handler that calls BoardBatchDetailFragment.finishFromBack, as TitleBackClickListener also
 * does.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    NavBackClickListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.finishFromBack();
    }
}
