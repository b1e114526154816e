/*
 * Runnable queued by the icon listener. When it runs, it copies the finished request's drawable
 * into the category view's icon image.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.tencent.component.image.ImageRequest;

class ExploreCategoryIconUpdater
  implements Runnable
{
  final ExploreCategoryIconListener listener;
  final ImageRequest request;

  ExploreCategoryIconUpdater(ExploreCategoryIconListener listener, ImageRequest request)
  {
    this.listener = listener;
    this.request = request;
  }

  @Override
  public void run()
  {
    this.listener.categoryView.iconImage.setImageDrawable(this.request.getDrawable());
  }
}
