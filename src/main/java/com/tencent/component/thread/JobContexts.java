/*
 * Offers ready-made contexts; DEFAULT is the very ThreadPool.DEFAULT_CONTEXT object, so both names
 * share one instance.
 */
package com.tencent.component.thread;

/**
 * Ready-made job contexts.
 */
public final class JobContexts
{
  /**
   * A context that is never cancelled, for running job code directly.
   */
  public static final JobContext DEFAULT = ThreadPool.DEFAULT_CONTEXT;

  private JobContexts()
  {
  }
}
