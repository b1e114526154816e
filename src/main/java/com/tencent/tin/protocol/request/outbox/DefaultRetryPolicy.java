/*
 * Retry policy that always retries, allows up to Integer.MAX_VALUE attempts and waits a configured
 * number of hours between them.
 */
package com.tencent.tin.protocol.request.outbox;

import com.tencent.tin.common.TinConfig;

public class DefaultRetryPolicy
  extends RetryPolicy
{
  @Override
  public boolean shouldRetry()
  {
    return true;
  }
  
  @Override
  public int getMaxRetries()
  {
    return Integer.MAX_VALUE;
  }
  
  // Configured in hours, returned in milliseconds.
  @Override
  public int getRetryIntervalMillis()
  {
    // With the default of 4 hours this returns 4 * 1000 * 60 * 60 = 14,400,000 ms.
    return TinConfig.getInstance().getInt("WNSSettting", "RetryTime", 4) * 1000 * 60 * 60;
  }
}
