/*
 * LRU memory cache of decoded images keyed by Integer. Each entry weighs its memorySize(), so
 * maxSize is measured in that same unit rather than as an entry count.
 */
package com.tencent.tin.media.image;

import com.tencent.component.utils.cache.MemoryLruCache;
import com.tencent.tin.media.image.decoder.MemorySized;

class DecodedImageCache extends MemoryLruCache<Integer, MemorySized>
{
  final ImageLoaderEngine engine;

  DecodedImageCache(ImageLoaderEngine engine, int maxSize)
  {
    super(maxSize);
    this.engine = engine;
  }

  @Override
  protected int sizeOf(Integer key, MemorySized value)
  {
    return value.memorySize();
  }
}
