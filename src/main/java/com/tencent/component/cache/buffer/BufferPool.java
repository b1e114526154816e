/*
 * Recycles PooledBuffer objects. obtain takes one from the free stack or allocates a new one, and
 * release pushes it back when there is room.
 */
package com.tencent.component.cache.buffer;

import java.util.ArrayDeque;

/**
 * Keeps up to a number of byte buffers of one size for reuse.
 */
public class BufferPool
{
  private final int poolSize;
  private final int bufferSize;
  private final ArrayDeque<PooledBuffer> free = new ArrayDeque<PooledBuffer>();

  public BufferPool(int poolSize, int bufferSize)
  {
    this.poolSize = poolSize;
    this.bufferSize = bufferSize;
  }

  public synchronized PooledBuffer obtain()
  {
    PooledBuffer buffer = free.poll();
    if (buffer == null)
    {
      buffer = new PooledBuffer(bufferSize);
    }
    // A reused buffer keeps its old bytes; only offset and length are reset.
    buffer.offset = 0;
    buffer.length = 0;
    return buffer;
  }

  public synchronized void release(BytesBuffer bytes)
  {
    if (!(bytes instanceof PooledBuffer))
    {
      return;
    }
    PooledBuffer buffer = (PooledBuffer) bytes;
    // Only buffers of this pool's size are kept, at most poolSize of them, and never the same one
    // twice.
    if (buffer.data != null && buffer.data.length == bufferSize && free.size() < poolSize && !free.contains(buffer))
    {
      free.push(buffer);
    }
  }
}
