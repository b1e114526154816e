/*
 * Waits for an image load to finish and then has the category view show the result as its cover
 * image. Start, progress and cancel events do nothing.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;

class ExploreCategoryBannerListener
    implements RequestListener
{
  final ExploreCategoryView categoryView;

  ExploreCategoryBannerListener(ExploreCategoryView view)
  {
    this.categoryView = view;
  }

  @Override
  public void onLoadCanceled(ImageRequest request)
  {
  }

  @Override
  public void onLoadComplete(ImageRequest request, boolean success)
  {
    // The update is posted to the view rather than applied here, so the drawable is set from the
    // view's message queue. It is posted whether success is true or false.
    this.categoryView.post(new ExploreCategoryBannerUpdater(this, request));
  }

  @Override
  public void onLoadStarted(ImageRequest request)
  {
  }

  @Override
  public void onProgress(ImageRequest request, float progress)
  {
  }
}
