/*
 * Holds a static buffer size, 256 by default, and a settable instance slot.
 */
package com.tencent.tin.proxy.b;

public abstract class ProxyConfigHolder
{
  public static int bufferSize = 256;
  private static ProxyConfigHolder instance = null;

  public static void setInstance(ProxyConfigHolder holder)
  {
    instance = holder;
  }
}
