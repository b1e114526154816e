/*
 * Runs jobs of either shown form on one shared pool of four threads, reached through getInstance
 * and submit. Both submit overloads wrap the job in a Runnable, pass it the shared CONTEXT, which
 * never reports cancellation, and discard whatever the job returns. Nothing is handed back to wait
 * on or cancel.
 */
package com.tencent.component.network.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for network-side jobs.
 */
public final class ThreadPool
{
  private static final ThreadPool instance = new ThreadPool();
  /**
   * Being an o, this one context is also a JobContext, so it serves both submit overloads.
   */
  private static final o CONTEXT = new o()
  {
    @Override
    public boolean isCancelled()
    {
      return false;
    }
  };

  private final ExecutorService executor = Executors.newFixedThreadPool(4);

  private ThreadPool()
  {
  }

  public static ThreadPool getInstance()
  {
    return instance;
  }

  public <T> void submit(final Job<T> job)
  {
    executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        job.run(CONTEXT);
      }
    });
  }

  public <T> void submit(final n<T> job)
  {
    executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        job.b(CONTEXT);
      }
    });
  }
}
