/*
 * Three-method callback attached through the AsyncImageable listener setters.
 */
package com.tencent.component.widget;

/**
 * Told how the background image of an {@link AsyncImageable} loads.
 */
public interface AsyncImageListener
{
  void onLoadStart(AsyncImageable view);

  void onProgress(AsyncImageable view, float progress);

  void onLoadComplete(AsyncImageable view, boolean success);
}
