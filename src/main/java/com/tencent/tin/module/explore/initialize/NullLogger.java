/*
 * Logger that discards every message and always reports log level 0; TinRealApplication passes it
 * to BaseApp.init.
 */
package com.tencent.tin.module.explore.initialize;

import com.tencent.base.Logger;

final class NullLogger
  implements Logger
{
  @Override
  public int getLogLevel()
  {
    return 0;
  }

  @Override
  public void logMessage(String message)
  {
  }

  @Override
  public void log(String tag, String message)
  {
  }

  @Override
  public void logError(String tag, String message)
  {
  }
}
