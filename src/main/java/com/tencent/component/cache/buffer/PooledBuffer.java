/*
 * The only kind of buffer that BufferPool.release accepts back.
 */
package com.tencent.component.cache.buffer;

/**
 * A {@link BytesBuffer} that goes back to its {@link BufferPool} after use.
 */
public class PooledBuffer extends BytesBuffer
{
  public PooledBuffer(int capacity)
  {
    super(capacity);
  }
}
