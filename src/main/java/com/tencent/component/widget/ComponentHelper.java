/*
 * Adapts a plain Runnable to the animation listener interface. The action runs when the animation
 * ends, start and repeat events are ignored, and a null action makes the end event do nothing.
 */
package com.tencent.component.widget;

import android.view.animation.Animation;

/**
 * Runs an action when an animation ends.
 */
final class ComponentHelper implements Animation.AnimationListener
{
  private final Runnable endAction;

  ComponentHelper(Runnable endAction)
  {
    this.endAction = endAction;
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (endAction != null)
    {
      endAction.run();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}
