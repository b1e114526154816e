/*
 * Mutable holder; callers set offset and length directly over the allocated array.
 */
package com.tencent.component.cache.buffer;

/**
 * A byte array with the offset and length of the bytes it holds.
 */
public class BytesBuffer
{
  public byte[] data;
  public int offset;
  public int length;

  public BytesBuffer(int capacity)
  {
    this.data = new byte[capacity];
  }
}
