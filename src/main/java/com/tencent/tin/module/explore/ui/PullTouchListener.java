package com.tencent.tin.module.explore.ui;

import android.view.MotionEvent;

import com.tencent.tin.module.feedcomponent.label_poly.protocol.view.InterceptTouchListener;

class PullTouchListener
  implements InterceptTouchListener
{
  final ExploreFragment owner;

  PullTouchListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onInterceptTouch(MotionEvent ev)
  {
    // Reacts only to ACTION_UP and ACTION_CANCEL. It restores navigation once per nonzero
    // header alpha and returns false for every event.
    switch (ev.getAction())
    {
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (this.owner.headerAlpha != 0.0F)
      {
        this.owner.applyNavigateVisible();
        this.owner.headerAlpha = 0.0F;
      }
      break;
    default:
      break;
    }
    return false;
  }
}
