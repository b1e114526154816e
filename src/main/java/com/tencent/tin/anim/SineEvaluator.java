/*
 * TypeEvaluator for Float values. It maps the fraction through the same sine as
 * SineCycleInterpolator but without the shrinking divisor, and returns the start value plus (end
 * minus start) times the sine.
 */
package com.tencent.tin.anim;

import android.animation.TypeEvaluator;

public class SineEvaluator
  implements TypeEvaluator
{
  float amplitude;

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue)
  {
    // Values that are not Float throw ClassCastException.
    return interpolate(fraction, (Float)startValue, (Float)endValue);
  }

  public SineEvaluator(float amplitude)
  {
    this.amplitude = amplitude;
  }

  public Float interpolate(float fraction, Float startValue, Float endValue)
  {
    // With amplitude 2.5, start 1 and end 2: fraction 0.1 gives sin(0.5π) = 1, so 2.0; fraction
    // 0.3 gives sin(1.5π) = -1, so 0.0. Fractions 0 and 1 both return about the start value.
    return Float.valueOf((float)(startValue.floatValue() + (endValue.floatValue() - startValue.floatValue()) * Math.sin(this.amplitude * 2.0D * 3.141592653589793D * fraction)));
  }
}
