package com.tencent.tin.protocol.request.outbox;

/**
 * Retry rules for outbox requests. Each implementation chooses the interval's unit.
 */
public abstract class RetryPolicy
{
  public abstract boolean shouldRetry();
  
  public abstract int getMaxRetries();
  
  public abstract int getRetryIntervalMillis();
}
