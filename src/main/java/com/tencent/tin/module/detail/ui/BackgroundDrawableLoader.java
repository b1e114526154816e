/*
 * Callback that receives a loaded drawable and stores it on the fragment as its background bitmap,
 * then paints it behind the given view. It acts only while the fragment's activity exists and is
 * not finishing, and only for a BitmapDrawable. Anything else is dropped.
 */
package com.tencent.tin.module.detail.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

class BackgroundDrawableLoader extends DrawableCallback {

    final BoardBatchDetailFragment fragment;

    final View view;

    BackgroundDrawableLoader(BoardBatchDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                && drawable instanceof BitmapDrawable) {
            fragment.backgroundDrawable = (BitmapDrawable) drawable;
            // Bounds match the bitmap's own size; a 720x1280 bitmap, for example, gets bounds
            // (0,0)-(720,1280).
            fragment.backgroundDrawable.setBounds(0, 0,
                    fragment.backgroundDrawable.getIntrinsicWidth(),
                    fragment.backgroundDrawable.getIntrinsicHeight());
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(fragment.backgroundDrawable);
            } else {
                view.setBackground(fragment.backgroundDrawable);
            }
            view.invalidate();
        }
    }

}
