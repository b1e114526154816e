/*
 * Static forwarders only; the private constructor keeps the class from being instantiated.
 */
package com.tencent.component.utils;

/**
 * Short log front over {@link LogUtil}: c is info, e is error.
 */
public final class t
{
  private t()
  {
  }

  public static void c(String tag, String msg)
  {
    LogUtil.i(tag, msg);
  }

  public static void e(String tag, String msg)
  {
    LogUtil.e(tag, msg);
  }
}
