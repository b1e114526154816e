/*
 * Accepts every file name that does not end in .lru, the complement of LruFileFilter.
 */
package com.tencent.tin.media.image;

import java.io.File;
import java.io.FilenameFilter;

final class NonLruFileFilter
  implements FilenameFilter
{
  @Override
  public boolean accept(File dir, String name)
  {
    return !name.endsWith(".lru");
  }
}
