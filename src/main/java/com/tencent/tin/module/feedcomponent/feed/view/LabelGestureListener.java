package com.tencent.tin.module.feedcomponent.feed.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns confirmed single taps on a HorizontalLabelView into onItemClick calls.
 */
class LabelGestureListener extends GestureDetector.SimpleOnGestureListener {
  final HorizontalLabelView labelView;

  LabelGestureListener(HorizontalLabelView paramHorizontalLabelView)
  {
    this.labelView = paramHorizontalLabelView;
  }
  
  public boolean onDoubleTap(MotionEvent paramMotionEvent)
  {
    return super.onDoubleTap(paramMotionEvent);
  }
  
  public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
  {
    int i = this.labelView.getTagIndexAt(paramMotionEvent);
    // A non-negative index consumes the tap even with no listener set; a negative one falls
    // through to the default.
    if (i >= 0)
    {
      if (this.labelView.onLabelClickListener != null) {
        this.labelView.onLabelClickListener.onItemClick(i, this.labelView);
      }
      return true;
    }
    return super.onSingleTapConfirmed(paramMotionEvent);
  }
}
