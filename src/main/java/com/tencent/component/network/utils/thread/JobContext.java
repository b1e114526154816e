/*
 * Lets a running job ask whether its run has been cancelled.
 */
package com.tencent.component.network.utils.thread;

/**
 * What a running {@link Job} sees of its run.
 */
public interface JobContext
{
  boolean isCancelled();
}
