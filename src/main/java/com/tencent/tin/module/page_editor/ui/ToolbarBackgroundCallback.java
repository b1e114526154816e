/*
 * Receives a loaded drawable. When it is a bitmap and the fragment's activity is alive, stores it
 * in foregroundDrawable, the same field SecondaryBackgroundCallback writes, and sets it as the
 * background of the fragment's userInfoView.
 */
package com.tencent.tin.module.page_editor.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.tin.template.gear.DrawableCallback;

class ToolbarBackgroundCallback extends DrawableCallback
{
  final PageEditorFragment fragment;

  ToolbarBackgroundCallback(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDrawable(Drawable drawable)
  {
    if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing()) && ((drawable instanceof BitmapDrawable)))
    {
      this.fragment.foregroundDrawable = ((BitmapDrawable)drawable);
      // Bounds cover the bitmap's intrinsic size; for example, a 1080 by 200 bitmap gets 0,0 to
      // 1080,200.
      this.fragment.foregroundDrawable.setBounds(0, 0, this.fragment.foregroundDrawable.getIntrinsicWidth(), this.fragment.foregroundDrawable.getIntrinsicHeight());
      // Below API 16 only setBackgroundDrawable is available, so the version check picks the
      // method.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        this.fragment.userInfoView.setBackgroundDrawable(this.fragment.foregroundDrawable);
      else
        this.fragment.userInfoView.setBackground(this.fragment.foregroundDrawable);
      this.fragment.userInfoView.invalidate();
    }
  }
}
