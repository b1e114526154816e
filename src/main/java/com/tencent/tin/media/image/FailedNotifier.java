/*
 * Runnable that reports a failed load to the request's listener with the original url and options;
 * the listener must be set.
 */
package com.tencent.tin.media.image;

class FailedNotifier
  implements Runnable
{
  final ImageLoaderEngine engine;
  final ImageRequest request;

  FailedNotifier(ImageLoaderEngine engine, ImageRequest request)
  {
    this.engine = engine;
    this.request = request;
  }

  @Override
  public void run()
  {
    this.request.listener.onImageFailed(this.request.originalUrl, this.request.options);
  }
}
