package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PictureFlowViewPager extends ViewPager
{
  public PictureFlowViewPager(Context paramContext)
  {
    super(paramContext, null);
  }

  public PictureFlowViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // Always false, so this pager never takes a touch stream away from its children.
    return false;
  }
}
