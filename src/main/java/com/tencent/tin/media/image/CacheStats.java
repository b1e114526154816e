package com.tencent.tin.media.image;

/**
 * Counters start at zero with an empty label.
 */
class CacheStats
{
  final ImageLoaderEngine engine;
  public String label;
  public int totalBytes;
  public int totalCount;

  CacheStats(ImageLoaderEngine paramImageLoaderEngine)
  {
    this.engine = paramImageLoaderEngine;
    this.totalCount = 0;
    this.totalBytes = 0;
    this.label = "";
  }
}
