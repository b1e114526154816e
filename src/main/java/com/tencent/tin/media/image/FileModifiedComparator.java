/*
 * Orders files oldest first by last-modified time in whole seconds. Each time is cached in
 * ImageLoaderEngine.fileModifiedTimes under the file name, so during a sort each file's time is
 * read from disk once, and CacheClearTask empties that map.
 */
package com.tencent.tin.media.image;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator
  implements Comparator
{
  @Override
  public int compare(Object lhs, Object rhs)
  {
    return compareByModified((File)lhs, (File)rhs);
  }

  // Compares by last-modified time in seconds, remembering each file's time by name.
  public int compareByModified(File lhs, File rhs)
  {
    String lhsName = lhs.getName();
    Object lhsTime = (Integer)ImageLoaderEngine.fileModifiedTimes.get(lhsName);
    if (lhsTime == null)
    {
      // Dividing by 1000 truncates to seconds, so 1500 ms and 1999 ms both become 1 and compare
      // equal.
      lhsTime = Integer.valueOf((int)(lhs.lastModified() / 1000L));
      ImageLoaderEngine.fileModifiedTimes.put(lhsName, lhsTime);
    }
    String rhsName = rhs.getName();
    Object rhsTime = (Integer)ImageLoaderEngine.fileModifiedTimes.get(rhsName);
    if (rhsTime == null)
    {
      rhsTime = Integer.valueOf((int)(rhs.lastModified() / 1000L));
      ImageLoaderEngine.fileModifiedTimes.put(rhsName, rhsTime);
    }
    if (((Integer)lhsTime).intValue() > ((Integer)rhsTime).intValue())
      return 1;
    if (((Integer)lhsTime).intValue() == ((Integer)rhsTime).intValue())
      return 0;
    return -1;
  }
}
