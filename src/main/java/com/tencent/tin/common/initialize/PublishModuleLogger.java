package com.tencent.tin.common.initialize;

import com.tencent.tin.common.util.log.Logger;

/**
 * Base-layer log hook of the standalone publish module app: lines go to the app's log.
 */
final class PublishModuleLogger implements com.tencent.base.Logger
{
  @Override
  public void log(String tag, String message)
  {
    Logger.i(tag, message);
  }

  @Override
  public void logError(String tag, String message)
  {
    Logger.e(tag, message);
  }
}
