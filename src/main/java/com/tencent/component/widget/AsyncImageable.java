package com.tencent.component.widget;

/**
 * A view that shows an image loaded in the background.
 */
public interface AsyncImageable
{
  AsyncImageOptions getAsyncOptions();

  String getAsyncImage();

  void setAsyncImageListener(AsyncImageListener listener);

  void setInternalAsyncImageListener(AsyncImageListener listener);
}
