/*
 * Watches touches without consuming them: when a finger lifts or a gesture is cancelled after a
 * header pull, it restores navigation visibility and resets the stored pull distance.
 */
package com.tencent.tin.module.explore.ui;

import android.view.MotionEvent;

import com.tencent.tin.module.feedcomponent.label_poly.protocol.view.InterceptTouchListener;

class TouchEventListener
  implements InterceptTouchListener
{
  final OperateRecommendPersonFragment fragment;

  TouchEventListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onInterceptTouch(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // A zero pullDistance skips the reset, so taps without a pull leave navigation alone.
      if (this.fragment.pullDistance != 0.0F)
      {
        this.fragment.applyNavigateVisible();
        this.fragment.pullDistance = 0.0F;
      }
      break;
    default:
      break;
    }
    // Returning false leaves every event to normal dispatch.
    return false;
  }
}
