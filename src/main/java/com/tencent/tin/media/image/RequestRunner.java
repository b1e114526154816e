/*
 * Runnable that passes one request to ImageLoaderEngine.executeRequest, printing any Throwable
 * instead of propagating it, and then drops its reference to the request.
 */
package com.tencent.tin.media.image;

class RequestRunner
  implements Runnable
{
  final ImageLoaderEngine engine;
  private ImageRequest request = null;

  public RequestRunner(ImageLoaderEngine engine, ImageRequest request)
  {
    this.engine = engine;
    this.request = request;
  }

  @Override
  public void run()
  {
    try
    {
      ImageLoaderEngine.executeRequest(this.engine, this.request);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
    this.request = null;
  }
}
