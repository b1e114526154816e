/*
 * Logger that discards every message and reports log level 0; TinRealApplication passes it to
 * BaseApp.init.
 */
package com.tencent.tin.module.feed.initialize;

import com.tencent.base.Logger;

final class NoOpLogger
  implements Logger
{
  @Override
  public int getLogLevel()
  {
    return 0;
  }
  
  @Override
  public void logDebug(String tag, String message) {}
  
  @Override
  public void logError(String tag, String message) {}
  
  @Override
  public void setTag(String tag) {}
}
