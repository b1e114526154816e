/*
 * Sets a loaded BitmapDrawable as the detail view's board header background and redraws it.
 * Non-bitmap results, and any result arriving while the activity is gone or finishing, are
 * dropped.
 */
package com.tencent.tin.module.detail.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.tin.template.gear.DrawableCallback;

class BoardHeaderBgCallback extends DrawableCallback {
    final BoardBatchDetailFragment fragment;

    BoardHeaderBgCallback(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing() || !(drawable instanceof BitmapDrawable))) {
            this.fragment.detailView.setBoardHeaderBg((BitmapDrawable) drawable);
            this.fragment.detailView.invalidate();
        }
    }
}
