/*
 * Sine interpolator whose swing shrinks in steps. The value is sin(2·amplitude·π·input) divided by
 * the whole number part of 1 + 2·amplitude·input.
 */
package com.tencent.tin.anim;

import android.view.animation.CycleInterpolator;

public class SineCycleInterpolator extends CycleInterpolator
{
  private float amplitude;

  public SineCycleInterpolator(float amplitude)
  {
    super(amplitude);
    this.amplitude = amplitude;
  }

  @Override
  public float getInterpolation(float input)
  {
    // With amplitude 2.5, the divisor runs from 1 to 6 as input goes from 0 to 1. At input 0.25
    // the divisor is floor(2.25) = 2 and the sine is sin(1.25π) ≈ -0.707, giving about -0.354. At
    // input 1 the sine is about 0, so the animation ends at its start value.
    int i = (int)(1.0F + 2.0F * this.amplitude * input);
    return (float)(Math.sin(2.0D * this.amplitude * 3.141592653589793D * input) / i);
  }
}
