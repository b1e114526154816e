package com.tencent.tin.media.image;

/**
 * Runs trimCache() on whatever thread executes this runnable.
 */
class CacheTrimTask
  implements Runnable
{
  final ImageLoaderEngine engine;

  CacheTrimTask(ImageLoaderEngine paramImageLoaderEngine)
  {
    this.engine = paramImageLoaderEngine;
  }

  @Override
  public void run()
  {
    this.engine.trimCache();
  }
}
