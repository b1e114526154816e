/*
 * A pager whose onInterceptTouchEvent always returns false, so it never takes a touch stream away
 * from a child and only receives events that children leave unhandled.
 */
package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PictureFlowViewPager extends ViewPager
{
  public PictureFlowViewPager(Context context)
  {
    super(context, null);
  }

  public PictureFlowViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    return false;
  }
}
