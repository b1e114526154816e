/*
 * Runnable that hands a loaded drawable to the request's listener together with the original url
 * and options; the listener must be set.
 */
package com.tencent.tin.media.image;

import android.graphics.drawable.Drawable;

class LoadedNotifier
  implements Runnable
{
  final ImageLoaderEngine engine;
  final Drawable drawable;
  final ImageRequest request;

  LoadedNotifier(ImageLoaderEngine engine, ImageRequest request, Drawable drawable)
  {
    this.engine = engine;
    this.request = request;
    this.drawable = drawable;
  }

  @Override
  public void run()
  {
    this.request.listener.onImageLoaded(this.request.originalUrl, this.drawable, this.request.options);
  }
}
