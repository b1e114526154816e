/*
 * Forwards two log calls to LogUtil: info writes at INFO and log at DEBUG.
 */
package com.tencent.component.utils;

/**
 * Older name of {@link LogUtil}, kept for its callers.
 */
public final class LogUtils
{
  private LogUtils()
  {
  }

  public static void info(String tag, String msg)
  {
    LogUtil.info(tag, msg);
  }

  public static void log(String tag, String msg)
  {
    LogUtil.log(tag, msg);
  }
}
