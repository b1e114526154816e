/*
 * Callbacks for drag selection: start decides acceptance, then moves, then end on release.
 */
package com.tencent.tin.module.photo_selector.views;

import android.view.MotionEvent;

public abstract interface GestureSelectListener
{
  public abstract void onGestureEnd();

  public abstract boolean onGestureStart(MotionEvent event);

  public abstract void onGestureMove(MotionEvent event);
}
