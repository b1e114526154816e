package com.tencent.tin.protocol.request.outbox;

/**
 * Retry rules for outbox requests. The retry interval is in milliseconds.
 */
public abstract class RetryPolicy
{
  public abstract boolean shouldRetry();
  
  public abstract int getMaxRetries();
  
  public abstract int getRetryIntervalMillis();
}
