package com.tencent.tin.module.photo_selector.views;

import java.util.Comparator;

final class IndexComparator
  implements Comparator
{
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    // Both arguments must be ItemEntry, or the cast throws. Entries sort by ascending position.
    return compareByIndex((ItemEntry)paramObject1, (ItemEntry)paramObject2);
  }

  public int compareByIndex(ItemEntry paramItemEntry1, ItemEntry paramItemEntry2)
  {
    return paramItemEntry1.position - paramItemEntry2.position;
  }
}
