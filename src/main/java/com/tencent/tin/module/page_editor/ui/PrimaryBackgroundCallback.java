package com.tencent.tin.module.page_editor.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Sets a loaded bitmap as the view's background and keeps it in backgroundDrawable.
 */
class PrimaryBackgroundCallback extends DrawableCallback
{
  final PageEditorFragment activity;
  final View view;

  PrimaryBackgroundCallback(PageEditorFragment paramPageEditorFragment, View paramView)
  {
    this.activity = paramPageEditorFragment;
    this.view = paramView;
  }

  @Override
  public void onDrawable(Drawable paramDrawable)
  {
    // Dropped when the host is detached or finishing, or the drawable is not a bitmap.
    if ((this.activity.getActivity() != null) && (!this.activity.getActivity().isFinishing()) && ((paramDrawable instanceof BitmapDrawable)))
    {
      this.activity.backgroundDrawable = ((BitmapDrawable)paramDrawable);
      this.activity.backgroundDrawable.setBounds(0, 0, this.activity.backgroundDrawable.getIntrinsicWidth(), this.activity.backgroundDrawable.getIntrinsicHeight());
      // setBackground exists only from API 16; older releases need setBackgroundDrawable.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        this.view.setBackgroundDrawable(this.activity.backgroundDrawable);
      else
        this.view.setBackground(this.activity.backgroundDrawable);
      this.view.invalidate();
    }
  }
}
