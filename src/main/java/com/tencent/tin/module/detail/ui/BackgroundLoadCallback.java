/*
 * Takes a loaded drawable and, only when it is a BitmapDrawable, stores it on the fragment as
 * foregroundDrawable and sets it as the background of the view given at construction; other
 * drawable types are ignored.
 */
package com.tencent.tin.module.detail.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

class BackgroundLoadCallback extends DrawableCallback {
    final BoardBatchDetailFragment fragment;
    final View backgroundView;

    BackgroundLoadCallback(BoardBatchDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.backgroundView = view;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            this.fragment.foregroundDrawable = (BitmapDrawable) drawable;
            // Bounds are set to the bitmap's intrinsic size before it becomes a background.
            this.fragment.foregroundDrawable.setBounds(0, 0, this.fragment.foregroundDrawable.getIntrinsicWidth(), this.fragment.foregroundDrawable.getIntrinsicHeight());
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.backgroundView.setBackgroundDrawable(this.fragment.foregroundDrawable);
            } else {
                this.backgroundView.setBackground(this.fragment.foregroundDrawable);
            }
            this.backgroundView.invalidate();
        }
    }
}
