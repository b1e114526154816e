/*
 * Identifies a file version by its path together with the length and modification time read when
 * the key is built. After the file changes, a new key for the same path no longer equals the old
 * one, so caches keyed by it miss. A missing file reads as length 0 and time 0 under java.io.File,
 * so two keys for the same missing path are equal.
 */
package com.tencent.component.cache.image;

import com.tencent.component.utils.AssertUtils;

import java.io.File;

final class FileKey
{
  private final long fileLength;
  private final long lastModified;
  private final String path;

  public FileKey(String path)
  {
    AssertUtils.assertTrue(path != null);
    this.path = path;
    File file = new File(path);
    this.fileLength = file.length();
    this.lastModified = file.lastModified();
  }

  public final boolean equals(Object object)
  {
    if (this == object)
      return true;
    if ((object == null) || !(object instanceof FileKey))
      return false;
    FileKey other = (FileKey)object;
    return this.path.equals(other.path) && (this.fileLength == other.fileLength) && (this.lastModified == other.lastModified);
  }

  public final int hashCode()
  {
    // Folds path, length and time with the usual 31-multiplier scheme; the longs are reduced by
    // XOR of their high and low halves.
    int pathHash = 31 * (527 + this.path.hashCode());
    int lengthHash = 31 * (pathHash + (int)(this.fileLength ^ this.fileLength >>> 32));
    return lengthHash + (int)(this.lastModified ^ this.lastModified >>> 32);
  }
}
