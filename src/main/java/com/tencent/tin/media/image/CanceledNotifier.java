/*
 * Runnable that tells a request's listener its load was canceled, passing the original url and
 * options; the listener must be non-null.
 */
package com.tencent.tin.media.image;

class CanceledNotifier
  implements Runnable
{
  final ImageLoaderEngine engine;
  final ImageRequest request;

  CanceledNotifier(ImageLoaderEngine engine, ImageRequest request)
  {
    this.engine = engine;
    this.request = request;
  }

  @Override
  public void run()
  {
    this.request.listener.onImageCanceled(this.request.originalUrl, this.request.options);
  }
}
