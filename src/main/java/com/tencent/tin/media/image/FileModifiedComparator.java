package com.tencent.tin.media.image;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts oldest first, because earlier modification times compare lower.
 */
final class FileModifiedComparator
  implements Comparator
{
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareByModified((File)paramObject1, (File)paramObject2);
  }

  // Compares by last-modified time in seconds, remembering each file's time by name.
  public int compareByModified(File paramFile1, File paramFile2)
  {
    String str1 = paramFile1.getName();
    Object localObject1 = (Integer)ImageLoaderEngine.fileModifiedTimes.get(str1);
    if (localObject1 == null)
    {
      localObject1 = Integer.valueOf((int)(paramFile1.lastModified() / 1000L));
      ImageLoaderEngine.fileModifiedTimes.put(str1, localObject1);
    }
    String str2 = paramFile2.getName();
    Object localObject2 = (Integer)ImageLoaderEngine.fileModifiedTimes.get(str2);
    if (localObject2 == null)
    {
      localObject2 = Integer.valueOf((int)(paramFile2.lastModified() / 1000L));
      ImageLoaderEngine.fileModifiedTimes.put(str2, localObject2);
    }
    if (((Integer)localObject1).intValue() > ((Integer)localObject2).intValue())
      return 1;
    if (((Integer)localObject1).intValue() == ((Integer)localObject2).intValue())
      return 0;
    return -1;
  }
}
