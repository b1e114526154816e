/*
 * Grades the device once from its core count and maximum heap and caches the grade;
 * getPerformanceLevel and getScrollCount return the same value.
 */
package com.tencent.component.utils;

/**
 * How much work the device can take while a list scrolls: 1 low, 2 middle, 3 high, from its
 * cores and heap.
 */
public final class ScrollMonitor
{
  private static int level;

  private ScrollMonitor()
  {
  }

  public static synchronized int getLevel()
  {
    // 0 marks a grade not yet measured. For example, 8 cores with a 256 MB heap give 3, 4 cores
    // with 96 MB give 2, and 2 cores with 48 MB give 1.
    if (level == 0)
    {
      int cores = Runtime.getRuntime().availableProcessors();
      long heapMb = Runtime.getRuntime().maxMemory() >> 20;
      if (cores >= 4 && heapMb >= 128)
      {
        level = 3;
      }
      else if (cores >= 2 && heapMb >= 64)
      {
        level = 2;
      }
      else
      {
        level = 1;
      }
    }
    return level;
  }

  public static int getPerformanceLevel()
  {
    return getLevel();
  }

  public static int getScrollCount()
  {
    return getLevel();
  }
}
