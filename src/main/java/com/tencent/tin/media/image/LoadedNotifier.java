package com.tencent.tin.media.image;

import android.graphics.drawable.Drawable;

/**
 * Posted runnable carrying the result drawable; the request's listener must be non-null.
 */
class LoadedNotifier
  implements Runnable
{
  final ImageLoaderEngine engine;
  final Drawable drawable;
  final ImageRequest request;

  LoadedNotifier(ImageLoaderEngine paramImageLoaderEngine, ImageRequest paramImageRequest, Drawable paramDrawable)
  {
    this.engine = paramImageLoaderEngine;
    this.request = paramImageRequest;
    this.drawable = paramDrawable;
  }

  @Override
  public void run()
  {
    this.request.listener.onImageLoaded(this.request.originalUrl, this.drawable, this.request.options);
  }
}
