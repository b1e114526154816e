/*
 * Drives the header parallax from a pull distance: the cover image scales from its top-centre
 * pivot and the subject name slides down by half the distance.
 */
package com.tencent.tin.module.explore.ui;

import com.nineoldandroids.view.ViewHelper;
import com.tencent.tin.widget.ValueListener;

class ParallaxListener
  implements ValueListener
{
  final OperateRecommendPersonFragment fragment;

  ParallaxListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onValueChanged(float value)
  {
    // Stored so TouchEventListener can see on release that a pull is in progress.
    this.fragment.pullDistance = value;
    float scale = this.fragment.computeScale(value, this.fragment.coverImage.getHeight());
    // A pivot at the top centre keeps the image's top edge fixed while it grows down and out
    // evenly on both sides.
    ViewHelper.setPivotY(this.fragment.coverImage, 0.0F);
    ViewHelper.setPivotX(this.fragment.coverImage, this.fragment.coverImage.getWidth() / 2);
    ViewHelper.setScaleX(this.fragment.coverImage, scale);
    ViewHelper.setScaleY(this.fragment.coverImage, scale);
    ViewHelper.setTranslationY(this.fragment.subjectNameView, value / 2.0F);
  }
}
