/*
 * Base of cache entries, giving each entry's byte size and recyclable flag.
 */
package com.tencent.component.cache.image.entry;

/**
 * A cached image: its size in bytes and whether its memory may be freed by hand.
 */
public abstract class ImageEntry
{
  public abstract int getSize();

  public abstract boolean isRecyclable();
}
