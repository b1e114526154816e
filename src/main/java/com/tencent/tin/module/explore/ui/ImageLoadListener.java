/*
 * Receives image load callbacks and hands the finished drawable to the fragment's share
 * preparation, choosing prepareWxShare or prepareOtherShare by the fragment's photoIndex.
 * Cancellation and progress are ignored.
 */
package com.tencent.tin.module.explore.ui;

import android.graphics.drawable.Drawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.util.log.Logger;

class ImageLoadListener
  implements RequestListener
{
  final OperateRecommendPersonFragment fragment;

  ImageLoadListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLoadCanceled(ImageRequest request)
  {
  }

  @Override
  public void onLoadStarted(ImageRequest request)
  {
    Logger.e("OperateRecommendPersonFragment", "onImageFailed " + request.getUrl());
  }

  @Override
  public void onLoadComplete(ImageRequest request, boolean synchronous)
  {
    Logger.d("OperateRecommendPersonFragment", "loaded " + request.getUrl());
    Drawable drawable = request.getDrawable();
    // A synchronous completion uses the drawable at once; otherwise the same photoIndex choice is
    // deferred to the UI thread through postOnUiThread and ImageSetRunnable.
    if (synchronous)
    {
      // Any photoIndex other than 3 or 4 leaves the loaded drawable unused.
      if (this.fragment.photoIndex == 3)
        this.fragment.prepareWxShare(drawable);
      else if (this.fragment.photoIndex == 4)
        this.fragment.prepareOtherShare(drawable);
      return;
    }
    this.fragment.postOnUiThread(new ImageSetRunnable(this, drawable));
  }

  @Override
  public void onProgress(ImageRequest request, float progress)
  {
  }
}
