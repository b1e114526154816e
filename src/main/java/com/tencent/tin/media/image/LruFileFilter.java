/*
 * Accepts file names ending in .lru; NonLruFileFilter accepts exactly the rest.
 */
package com.tencent.tin.media.image;

import java.io.File;
import java.io.FilenameFilter;

final class LruFileFilter
  implements FilenameFilter
{
  @Override
  public boolean accept(File dir, String name)
  {
    return name.endsWith(".lru");
  }
}
