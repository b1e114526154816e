/*
 * Pulses a view's size by animating scaleX and scaleY together from one value toward another under
 * a SineCycleInterpolator. The scale swings past both ends and the swing shrinks over the
 * duration.
 */
package com.tencent.tin.anim;

import android.view.View;
import android.view.animation.CycleInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ShakeAnimator
{
  /**
   * Passes 2.5 as the cycle count, so the scale goes through two and a half sine periods.
   */
  private CycleInterpolator interpolator = new SineCycleInterpolator(2.5F);
  private SineEvaluator se = new SineEvaluator(2.5F);

  public void shake(View view, float from, float to, int duration, Animator.AnimatorListener listener)
  {
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[] { from, to });
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[] { from, to });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[] { scaleXAnimator, scaleYAnimator });
    animatorSet.setInterpolator(this.interpolator);
    if (listener != null)
      animatorSet.addListener(listener);
    // Duration is in milliseconds.
    animatorSet.setDuration(duration).start();
  }
}
