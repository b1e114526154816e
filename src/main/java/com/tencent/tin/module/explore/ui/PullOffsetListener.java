/*
 * Follows the pull-to-refresh offset by storing it as the owner's headerAlpha and moving the
 * banner gallery one fifteenth of the offset each call, capping the gallery at its untranslated
 * position.
 */
package com.tencent.tin.module.explore.ui;

import com.nineoldandroids.view.ViewHelper;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.widget.ValueListener;

class PullOffsetListener
  implements ValueListener
{
  final ExploreFragment owner;

  PullOffsetListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onValueChanged(float value)
  {
    // PullTouchListener reads this value when the finger is lifted and then resets it to zero.
    this.owner.headerAlpha = value;
    float curY = ViewHelper.getTranslationY(this.owner.bannerView.getBannerGallery());
    Logger.log(ExploreFragment.TAG, "onPullY, offset: " + value + ", curY: " + curY);
    // Each call adds to the current translation, for example -20 plus 150/15 gives -10. A sum
    // above zero, such as -20 plus 450/15 = 10, is clamped to 0, so the gallery never sits below
    // its resting place.
    float dstY = curY + value / 15.0F;
    if (dstY <= 0.0F)
    {
      ViewHelper.setTranslationY(this.owner.bannerView.getBannerGallery(), dstY);
      return;
    }
    ViewHelper.setTranslationY(this.owner.bannerView.getBannerGallery(), 0.0F);
  }
}
