/*
 * Wraps an engine reference so that a task posted to the engine's thread can reach it.
 */
package com.tencent.tin.media.image;

/**
 * Gives the cache-clearing task the engine whose disk cache records it resets.
 */
class ImageCacheHolder
{
  final ImageLoaderEngine engine;

  ImageCacheHolder(ImageLoaderEngine engine)
  {
    this.engine = engine;
  }
}
