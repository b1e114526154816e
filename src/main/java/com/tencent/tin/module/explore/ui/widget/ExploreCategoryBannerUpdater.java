/*
 * Runnable queued by the banner listener. When it runs, it reads the finished request's drawable
 * and puts it into the category view's cover image.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.tencent.component.image.ImageRequest;

class ExploreCategoryBannerUpdater
  implements Runnable
{
  final ExploreCategoryBannerListener listener;
  final ImageRequest request;

  ExploreCategoryBannerUpdater(ExploreCategoryBannerListener listener, ImageRequest request)
  {
    this.listener = listener;
    this.request = request;
  }

  @Override
  public void run()
  {
    this.listener.categoryView.coverImage.setImageDrawable(this.request.getDrawable());
  }
}
