/*
 * Runnable that reports a request's download progress, fixed when the runnable is built, to its
 * listener with the original url and options; the listener must be set.
 */
package com.tencent.tin.media.image;

class ProgressNotifier
  implements Runnable
{
  final ImageLoaderEngine engine;
  final float progress;
  final ImageRequest request;

  ProgressNotifier(ImageLoaderEngine engine, ImageRequest request, float progress)
  {
    this.engine = engine;
    this.request = request;
    this.progress = progress;
  }

  @Override
  public void run()
  {
    this.request.listener.onImageProgress(this.request.originalUrl, this.progress, this.request.options);
  }
}
