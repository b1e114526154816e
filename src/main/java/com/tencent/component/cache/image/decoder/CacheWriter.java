/*
 * Decoders' link to the cache: ExifDecoder decodes the buffer after writeEntry returns true and
 * stores re-encoded bitmaps through writeBytes.
 */
package com.tencent.component.cache.image.decoder;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.image.CacheKey;

public abstract interface CacheWriter
{
  public abstract boolean writeEntry(CacheKey request, BytesBuffer buffer);

  public abstract void writeBytes(CacheKey request, byte[] data);
}
