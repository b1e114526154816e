/*
 * Declares background work whose run method takes its context and returns a result.
 */
package com.tencent.component.network.utils.thread;

/**
 * Work for the network side's {@link ThreadPool}.
 */
public interface Job<T>
{
  T run(JobContext context);
}
