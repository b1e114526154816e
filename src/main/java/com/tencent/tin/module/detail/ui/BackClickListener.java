/*
 * Forwards a click on the photo grid's back button to BoardBatchPhotoFragment.finishFromBack,
 * using the fragment it was built with.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BoardBatchPhotoFragment fragment;

    BackClickListener(BoardBatchPhotoFragment boardBatchPhotoFragment) {
        this.fragment = boardBatchPhotoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.finishFromBack();
    }
}
