package com.tencent.tin.module.page_editor.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Sets a loaded bitmap as userInfoView's background, storing it in foregroundDrawable, the field
 * the secondary callback also writes.
 */
class ToolbarBackgroundCallback extends DrawableCallback
{
  final PageEditorFragment activity;

  ToolbarBackgroundCallback(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void onDrawable(Drawable paramDrawable)
  {
    // Dropped when detached, finishing or not a bitmap.
    if ((this.activity.getActivity() != null) && (!this.activity.getActivity().isFinishing()) && ((paramDrawable instanceof BitmapDrawable)))
    {
      this.activity.foregroundDrawable = ((BitmapDrawable)paramDrawable);
      this.activity.foregroundDrawable.setBounds(0, 0, this.activity.foregroundDrawable.getIntrinsicWidth(), this.activity.foregroundDrawable.getIntrinsicHeight());
      // setBackground needs API 16 or later.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        this.activity.userInfoView.setBackgroundDrawable(this.activity.foregroundDrawable);
      else
        this.activity.userInfoView.setBackground(this.activity.foregroundDrawable);
      this.activity.userInfoView.invalidate();
    }
  }
}
