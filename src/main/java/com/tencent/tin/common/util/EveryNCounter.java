package com.tencent.tin.common.util;

public final class EveryNCounter
{
  private final int limit;
  private int now;

  public EveryNCounter(int interval)
  {
    // Zero or a negative interval becomes 1, which makes every tick fire.
    this.limit = interval <= 0 ? 1 : interval;
    this.now = 0;
  }

  // Returns true once every `limit` calls and restarts the count.
  public boolean tick()
  {
    // With interval 3, ticks return false, false, true, then repeat.
    this.now += 1;
    if (this.now >= this.limit)
    {
      this.now = 0;
      return true;
    }
    return false;
  }
}
