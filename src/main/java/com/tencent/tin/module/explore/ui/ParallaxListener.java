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
    // The pull value is stored so the header can be restored on release.
    this.fragment.pullDistance = value;
    float scale = this.fragment.computeHeaderScale(value, this.fragment.coverView.getHeight());
    ViewHelper.c(this.fragment.coverView, 0.0F);
    ViewHelper.b(this.fragment.coverView, this.fragment.coverView.getWidth() / 2);
    ViewHelper.h(this.fragment.coverView, scale);
    ViewHelper.g(this.fragment.coverView, scale);
    // The content view receives half the pull value; for example, a pull of 80 gives 40.
    ViewHelper.j(this.fragment.contentView, value / 2.0F);
  }
}
