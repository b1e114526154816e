/*
 * Receives a loaded drawable. When it is a bitmap and the fragment's activity is alive, stores it
 * as foregroundDrawable and sets it as the given view's background.
 */
package com.tencent.tin.module.page_editor.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

class SecondaryBackgroundCallback extends DrawableCallback
{
  final PageEditorFragment fragment;
  final View view;

  SecondaryBackgroundCallback(PageEditorFragment fragment, View view)
  {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onDrawable(Drawable drawable)
  {
    if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing()) && ((drawable instanceof BitmapDrawable)))
    {
      this.fragment.foregroundDrawable = ((BitmapDrawable)drawable);
      // Bounds span the bitmap's intrinsic size, so a 640 by 480 bitmap gets 0,0 to 640,480.
      this.fragment.foregroundDrawable.setBounds(0, 0, this.fragment.foregroundDrawable.getIntrinsicWidth(), this.fragment.foregroundDrawable.getIntrinsicHeight());
      // Views gained setBackground in API 16; below that, setBackgroundDrawable is the only
      // choice.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        this.view.setBackgroundDrawable(this.fragment.foregroundDrawable);
      else
        this.view.setBackground(this.fragment.foregroundDrawable);
      this.view.invalidate();
    }
  }
}
