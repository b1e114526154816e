/*
 * Sorts ItemEntry objects by ascending position; positions 5 and 2 give 3, so 2 comes first.
 */
package com.tencent.tin.module.photo_selector.views;

import java.util.Comparator;

final class IndexComparator
  implements Comparator
{
  @Override
  public int compare(Object lhs, Object rhs)
  {
    return compareByIndex((ItemEntry)lhs, (ItemEntry)rhs);
  }

  public int compareByIndex(ItemEntry lhs, ItemEntry rhs)
  {
    return lhs.position - rhs.position;
  }
}
