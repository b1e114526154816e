/*
 * BaseLogger that drops every message and reports level 0; TinRealApplication hands it to
 * BaseApp.init.
 */
package com.tencent.tin;

import com.tencent.base.BaseLogger;

final class NoOpLogger
  implements BaseLogger
{
  @Override
  public int getLevel()
  {
    return 0;
  }

  @Override
  public void print(String message)
  {
  }

  @Override
  public void info(String tag, String message)
  {
  }

  @Override
  public void error(String tag, String message)
  {
  }
}
