package com.tencent.tin.common;

import com.tencent.tin.wns.env.SwitchEnviromentAgent.EnvironmentType;

/**
 * The server environment a debug build starts in until one is chosen: the self-defined address of
 * the debug server screen.
 */
public final class DebugEnvironment
{
  public static EnvironmentType environment = EnvironmentType.SELF_DEFINE;

  private DebugEnvironment()
  {
  }
}
