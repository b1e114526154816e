package com.tencent.tin.media.image;

/**
 * Posted runnable; it relies on the request's listener being non-null and reports originalUrl
 * rather than the key.
 */
class ProgressNotifier
  implements Runnable
{
  final ImageLoaderEngine engine;
  final float progress;
  final ImageRequest request;

  ProgressNotifier(ImageLoaderEngine paramImageLoaderEngine, ImageRequest paramImageRequest, float paramFloat)
  {
    this.engine = paramImageLoaderEngine;
    this.request = paramImageRequest;
    this.progress = paramFloat;
  }

  @Override
  public void run()
  {
    this.request.listener.onImageProgress(this.request.originalUrl, this.progress, this.request.options);
  }
}
