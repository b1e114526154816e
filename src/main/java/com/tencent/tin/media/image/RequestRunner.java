package com.tencent.tin.media.image;

class RequestRunner
  implements Runnable
{
  final ImageLoaderEngine engine;
  private ImageRequest request = null;

  public RequestRunner(ImageLoaderEngine paramImageLoaderEngine, ImageRequest paramImageRequest)
  {
    this.engine = paramImageLoaderEngine;
    this.request = paramImageRequest;
  }

  @Override
  public void run()
  {
    // Catching Throwable keeps one failing request from ending the worker thread.
    try
    {
      ImageLoaderEngine.executeRequest(this.engine, this.request);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    // Drops the reference so the runner no longer holds a request that may be recycled and reused.
    this.request = null;
  }
}
