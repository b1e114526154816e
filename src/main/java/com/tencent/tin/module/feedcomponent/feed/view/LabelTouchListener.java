package com.tencent.tin.module.feedcomponent.feed.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks the pressed state of a HorizontalLabelView: it is set on down and cleared on up, cancel,
 * or a move off every tag.
 */
class LabelTouchListener implements View.OnTouchListener {
  final HorizontalLabelView labelView;

  LabelTouchListener(HorizontalLabelView horizontalLabelView)
  {
    this.labelView = horizontalLabelView;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    {
      int i = this.labelView.getTagIndexAt(event);
      this.labelView.setPressedIndex(i);
      break;
    }
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.labelView.clearPressed();
      break;
    case MotionEvent.ACTION_MOVE:
      if (this.labelView.getTagIndexAt(event) < 0) {
        this.labelView.clearPressed();
      }
      break;
    default:
      break;
    }
    // Every event also goes to mGestureDetector so taps are recognised. Returning true keeps the
    // rest of the gesture coming here.
    this.labelView.gestureDetector.onTouchEvent(event);
    return true;
  }
}
