/*
 * Interface for logging at four levels, with two checks for whether debug or verbose output is on.
 */
package com.tencent.component.network.module.base.config;

/**
 * Where the download side logs.
 */
public interface DownloadLog
{
  void warn(String tag, String msg, Throwable tr);

  void info(String tag, String msg, Throwable tr);

  void debug(String tag, String msg, Throwable tr);

  void error(String tag, String msg, Throwable tr);

  boolean isDebugEnabled();

  boolean isVerboseEnabled();
}
