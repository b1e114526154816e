/*
 * Runs cancellable jobs on a fixed set of named background threads. submit wraps each job in a
 * Future, which is both the Runnable the executor runs and the JobContext the job receives, so
 * cancel, isCancelled and setCancelListener all act on that one object. Cancellation is
 * cooperative: a cancel before the run skips execute, while a running job stops only if it polls
 * isCancelled or reacts to its CancelListener. Callers wait with get, or pass a FutureListener
 * that is called on the pool thread when run finishes.
 */
package com.tencent.component.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs {@link Job}s on a fixed set of background threads; each submit gives a handle that can
 * cancel the job.
 */
public class ThreadPool
{
  /**
   * Never cancelled and accepts every mode, so job code can run inline without a pool; a listener
   * given to it is dropped and never called.
   */
  public static final JobContext DEFAULT_CONTEXT = new JobContext()
  {
    @Override
    public boolean isCancelled()
    {
      return false;
    }

    @Override
    public void setCancelListener(CancelListener listener)
    {
    }

    @Override
    public boolean setMode(int mode)
    {
      return true;
    }
  };

  /**
   * Told when a submitted job ends (not when it is cancelled before it ran).
   */
  public interface FutureListener<T>
  {
    void onFutureDone(Future<T> future);
  }

  /**
   * A submitted job: its context while it runs, and its result once done.
   */
  public static final class Future<T> implements JobContext, Runnable
  {
    private final Job<T> job;
    private final FutureListener<T> listener;
    /**
     * Volatile so a cancel from another thread is seen by the running job without locking; done is
     * volatile too, so isDone can read it without the lock.
     */
    private volatile boolean cancelled;
    private volatile boolean done;
    /**
     * Guarded by this Future's lock together with the cancelled check, so a listener set around
     * the time of cancel is still called once.
     */
    private CancelListener cancelListener;
    private T result;

    Future(Job<T> job, FutureListener<T> listener)
    {
      this.job = job;
      this.listener = listener;
    }

    @Override
    public void run()
    {
      T value = null;
      // A job cancelled before a pool thread reached it is skipped, and its result stays null.
      if (!cancelled)
      {
        try
        {
          value = job.execute(this);
        }
        catch (Throwable t)
        {
          // A failing job is logged and counts as finished with a null result, so threads waiting
          // in get are still woken.
          com.tencent.component.utils.LogUtil.w("ThreadPool", "job failed: " + job, t);
        }
      }
      // result is written before the volatile done, so a thread that sees isDone return true also
      // sees the result; notifyAll wakes every thread blocked in get.
      synchronized (this)
      {
        result = value;
        done = true;
        notifyAll();
      }
      // The listener runs on the pool thread after every run, including a skipped or failed one,
      // and only after waiters have been released.
      if (listener != null)
      {
        listener.onFutureDone(this);
      }
    }

    /**
     * Only the first call has an effect; it marks the job cancelled and calls the registered
     * listener outside the lock, so the listener never runs while holding this Future's lock. The
     * thread is not interrupted.
     */
    public void cancel()
    {
      CancelListener l;
      synchronized (this)
      {
        if (cancelled)
        {
          return;
        }
        cancelled = true;
        l = cancelListener;
      }
      if (l != null)
      {
        l.cancel();
      }
    }

    @Override
    public boolean isCancelled()
    {
      return cancelled;
    }

    public boolean isDone()
    {
      return done;
    }

    /**
     * If cancel has already happened, the new listener is called at once, on the caller's thread
     * and while the lock is held.
     */
    @Override
    public synchronized void setCancelListener(CancelListener listener)
    {
      cancelListener = listener;
      if (cancelled && listener != null)
      {
        listener.cancel();
      }
    }

    /**
     * The mode value is ignored; the answer only tells the job whether to go on.
     */
    @Override
    public boolean setMode(int mode)
    {
      return !cancelled;
    }

    /**
     * Waits for the job and gives its result (null when it failed or was cancelled).
     */
    public synchronized T get()
    {
      while (!done)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
          // An interrupt ends the wait early: the flag is restored for the caller, and the result
          // returned may still be null because the job has not finished.
          Thread.currentThread().interrupt();
          break;
        }
      }
      return result;
    }
  }

  /**
   * Created lazily by getInstance under the class lock.
   */
  private static ThreadPool instance;
  private final ExecutorService executor;

  /**
   * threads must be positive, as Executors.newFixedThreadPool requires. Each new thread is named
   * prefix-N with N counting from 1, e.g. component-pool-1, and runs one step below normal
   * priority.
   */
  public ThreadPool(String name, int threads)
  {
    final String prefix = name;
    final AtomicInteger count = new AtomicInteger();
    executor = Executors.newFixedThreadPool(threads, new ThreadFactory()
    {
      @Override
      public Thread newThread(Runnable r)
      {
        Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
        t.setPriority(Thread.NORM_PRIORITY - 1);
        return t;
      }
    });
  }

  public static synchronized ThreadPool getInstance()
  {
    if (instance == null)
    {
      // The thread count is the core count held between 2 and 4: 1 core gives 2, 3 cores give 3, 8
      // cores give 4.
      instance = new ThreadPool("component-pool", Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors())));
    }
    return instance;
  }

  /**
   * The job is queued at once; the returned Future can be cancelled, polled or waited on, and the
   * listener may be null.
   */
  public <T> Future<T> submit(Job<T> job, FutureListener<T> listener)
  {
    Future<T> future = new Future<T>(job, listener);
    executor.execute(future);
    return future;
  }

  public <T> Future<T> submit(Job<T> job)
  {
    return submit(job, null);
  }
}
