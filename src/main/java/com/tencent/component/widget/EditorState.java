/*
 * Relays an image request's callbacks to the ImageViewLoader it was built for, which does the
 * actual view updates and notifications. Cancel and progress events are ignored.
 */
package com.tencent.component.widget;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;

/**
 * Takes the results of an {@link ImageViewLoader}'s background load into its view.
 */
final class EditorState implements RequestListener
{
  final ImageViewLoader loader;

  EditorState(ImageViewLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void onLoadStarted(ImageRequest request)
  {
    this.loader.showError();
    this.loader.notifyFailure();
  }

  @Override
  public void onLoadComplete(ImageRequest request, boolean sync)
  {
    // The second argument is true only when the request did not complete synchronously.
    this.loader.showDrawable(request.getDrawable(), !sync);
    this.loader.notifySuccess();
  }

  @Override
  public void onLoadCanceled(ImageRequest request)
  {
  }

  @Override
  public void onProgress(ImageRequest request, float progress)
  {
  }
}
