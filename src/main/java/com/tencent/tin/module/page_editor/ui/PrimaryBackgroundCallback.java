/*
 * Receives a loaded drawable. When it is a bitmap and the fragment's activity is still alive,
 * stores it as the fragment's backgroundDrawable and sets it as the given view's background.
 */
package com.tencent.tin.module.page_editor.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

class PrimaryBackgroundCallback extends DrawableCallback
{
  final PageEditorFragment fragment;
  final View view;

  PrimaryBackgroundCallback(PageEditorFragment fragment, View view)
  {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onDrawable(Drawable drawable)
  {
    if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing()) && ((drawable instanceof BitmapDrawable)))
    {
      this.fragment.backgroundDrawable = ((BitmapDrawable)drawable);
      // Bounds span the bitmap's own size; for example, a 720 by 1280 bitmap gets 0,0 to 720,1280.
      this.fragment.backgroundDrawable.setBounds(0, 0, this.fragment.backgroundDrawable.getIntrinsicWidth(), this.fragment.backgroundDrawable.getIntrinsicHeight());
      // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        this.view.setBackgroundDrawable(this.fragment.backgroundDrawable);
      else
        this.view.setBackground(this.fragment.backgroundDrawable);
      this.view.invalidate();
    }
  }
}
