/*
 * Turns confirmed single taps on a HorizontalLabelView into item clicks: the tag index under the
 * tap is looked up, and the view's onLabelClickListener, if set, receives that index with the
 * view.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LabelGestureListener extends GestureDetector.SimpleOnGestureListener {
  final HorizontalLabelView labelView;

  LabelGestureListener(HorizontalLabelView horizontalLabelView)
  {
    this.labelView = horizontalLabelView;
  }
  
  public boolean onDoubleTap(MotionEvent event)
  {
    return super.onDoubleTap(event);
  }
  
  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    int i = this.labelView.getTagIndexAt(event);
    if (i >= 0)
    {
      if (this.labelView.onLabelClickListener != null) {
        this.labelView.onLabelClickListener.onItemClick(i, this.labelView);
      }
      // A tap on a tag is consumed even when no listener is set; taps elsewhere fall back to the
      // default handling.
      return true;
    }
    return super.onSingleTapConfirmed(event);
  }
}
