/*
 * Lets a cache weigh an entry by the byte count it reports.
 */
package com.tencent.tin.media.image.decoder;

/**
 * A decoded image that knows how many bytes of memory it holds.
 */
public interface MemorySized
{
  int memorySize();
}
