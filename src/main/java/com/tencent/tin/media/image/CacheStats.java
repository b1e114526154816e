/*
 * Holds a labelled byte total and item count, which start at zero with an empty label.
 */
package com.tencent.tin.media.image;

class CacheStats
{
  final ImageLoaderEngine engine;
  public String label;
  public int totalBytes;
  public int totalCount;

  CacheStats(ImageLoaderEngine engine)
  {
    this.engine = engine;
    this.totalCount = 0;
    this.totalBytes = 0;
    this.label = "";
  }
}
