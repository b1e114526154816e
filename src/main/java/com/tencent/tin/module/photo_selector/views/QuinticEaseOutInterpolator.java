/*
 * Quintic ease-out curve that starts fast and settles at 1; input 0.5 gives 1 - 0.03125 = 0.96875.
 */
package com.tencent.tin.module.photo_selector.views;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator
  implements Interpolator
{
  // 1 + (t - 1)^5
  @Override
  public float getInterpolation(float input)
  {
    float shifted = input - 1.0F;
    return shifted * (shifted * shifted * shifted * shifted) + 1.0F;
  }
}
