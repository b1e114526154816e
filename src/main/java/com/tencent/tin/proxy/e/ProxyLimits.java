/*
 * Holds ten units scaled by display density, computed once at class load and truncated, so a
 * density of 2.75 gives 27.
 */
package com.tencent.tin.proxy.e;

import com.tencent.tin.common.util.DisplayUtil;

public class ProxyLimits
{
  public static int scale = (int)(10.0F * DisplayUtil.getDensity());
}
