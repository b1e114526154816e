/*
 * Declares cancellable work: execute gets the job's own context and returns its result.
 */
package com.tencent.component.thread;

/**
 * Work run by a {@link ThreadPool}; it should look at the context to stop early when cancelled.
 */
public interface Job<T>
{
  T execute(JobContext jobContext);
}
