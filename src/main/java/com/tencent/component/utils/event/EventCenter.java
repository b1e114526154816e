/*
 * Posts build an Event and dispatch it. Dispatch snapshots the matching registrations under the
 * list's lock, then calls each observer outside the lock. The call goes directly to the observer,
 * to the main looper, to one lazily started background thread, or to a cached pool, depending on
 * the registration's mode. Cleared weak references are pruned whenever the list is walked.
 */
package com.tencent.component.utils.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide event bus. Observers register for a source name and a set of codes (what); a post
 * reaches every live observer registered for that name and code, on the thread it asked for.
 * Observers are held weakly, so one that is gone is dropped.
 */
public class EventCenter
{
  public static final EventCenter instance = new EventCenter();

  private final List<Registration> registrations = new ArrayList<Registration>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Both are created on first use by the synchronized getters below; nothing here shuts them down.
   */
  private Handler backgroundHandler;
  private ExecutorService asyncExecutor;

  public static EventCenter getInstance()
  {
    return instance;
  }

  /**
   * One entry per observer, name, mode and code; the weak reference lets a registered observer
   * still be collected.
   */
  private static final class Registration
  {
    final WeakReference<Observer> observer;
    final String name;
    final ThreadMode mode;
    final int what;

    Registration(Observer observer, String name, ThreadMode mode, int what)
    {
      this.observer = new WeakReference<Observer>(observer);
      this.name = name;
      this.mode = mode;
      this.what = what;
    }
  }

  public void addObserver(Observer observer, EventSource source, ThreadMode mode, int... whats)
  {
    if (observer == null || source == null)
    {
      return;
    }
    // Only the source name is stored; the sender plays no part in matching.
    addObserver(observer, source.getName(), mode, whats);
  }

  public void addObserver(Observer observer, String name, ThreadMode mode, int... whats)
  {
    if (observer == null || name == null || whats == null)
    {
      return;
    }
    if (mode == null)
    {
      mode = ThreadMode.PostThread;
    }
    synchronized (registrations)
    {
      // Each code gets its own entry: whats {1, 2} adds two, and an empty array adds none.
      for (int what : whats)
      {
        boolean exists = false;
        for (Registration r : registrations)
        {
          // A duplicate needs all four values to agree. The same observer and code under another
          // mode becomes a second entry and is called twice per event.
          if (r.observer.get() == observer && r.what == what && r.mode == mode && r.name.equals(name))
          {
            exists = true;
            break;
          }
        }
        if (!exists)
        {
          registrations.add(new Registration(observer, name, mode, what));
        }
      }
    }
  }

  public void addObserver(Observer observer, EventSource source, int... whats)
  {
    addObserver(observer, source, ThreadMode.PostThread, whats);
  }

  public void addObserver(Observer observer, String name, int... whats)
  {
    addObserver(observer, name, ThreadMode.PostThread, whats);
  }

  public void addUIObserver(Observer observer, EventSource source, int... whats)
  {
    addObserver(observer, source, ThreadMode.MainThread, whats);
  }

  public void addUIObserver(Observer observer, String name, int... whats)
  {
    addObserver(observer, name, ThreadMode.MainThread, whats);
  }

  public void removeObserver(Observer observer)
  {
    synchronized (registrations)
    {
      Iterator<Registration> it = registrations.iterator();
      while (it.hasNext())
      {
        Observer o = it.next().observer.get();
        // This also prunes entries whose observer is gone; passing null removes only those.
        if (o == null || o == observer)
        {
          it.remove();
        }
      }
    }
  }

  public void removeObserver(Observer observer, EventSource source)
  {
    if (source == null)
    {
      return;
    }
    removeObserver(observer, source.getName());
  }

  public void removeObserver(Observer observer, String name)
  {
    synchronized (registrations)
    {
      Iterator<Registration> it = registrations.iterator();
      while (it.hasNext())
      {
        Registration r = it.next();
        Observer o = r.observer.get();
        // Only this name's entries go, plus cleared ones; a null name removes just the cleared
        // ones.
        if (o == null || (o == observer && r.name.equals(name)))
        {
          it.remove();
        }
      }
    }
  }

  public void post(EventSource source, int what, Event.EventRank rank, Object params)
  {
    if (source == null)
    {
      return;
    }
    // The rank travels on the event, but dispatch picks targets by code and source name only.
    dispatch(new Event(what, source, params, rank));
  }

  public void post(EventSource source, int what, Event.EventRank rank)
  {
    post(source, what, rank, null);
  }

  /**
   * postEvent and postWithoutParams behave exactly like post.
   */
  public void postEvent(EventSource source, int what, Event.EventRank rank)
  {
    post(source, what, rank, null);
  }

  public void postEvent(EventSource source, int what, Event.EventRank rank, Object params)
  {
    post(source, what, rank, params);
  }

  public void postWithoutParams(EventSource source, int what, Event.EventRank rank)
  {
    post(source, what, rank, null);
  }

  private void dispatch(final Event event)
  {
    // Because the observers are called outside the lock, a callback may add or remove observers
    // without a ConcurrentModificationException.
    List<Registration> targets = new ArrayList<Registration>();
    synchronized (registrations)
    {
      Iterator<Registration> it = registrations.iterator();
      while (it.hasNext())
      {
        Registration r = it.next();
        // A source with a null name matches nothing, since equals(null) is false.
        if (r.observer.get() == null)
        {
          it.remove();
        }
        else if (r.what == event.what && r.name.equals(event.source.getName()))
        {
          targets.add(r);
        }
      }
    }
    for (Registration r : targets)
    {
      // The observer is read again because it may have been collected after the snapshot; the
      // strong local also keeps it alive until a posted runnable runs.
      final Observer observer = r.observer.get();
      if (observer == null)
      {
        continue;
      }
      switch (r.mode)
      {
        case MainThread:
          // On the main thread, the call finishes before post returns; from any other thread, it
          // is queued and runs later.
          if (Looper.myLooper() == Looper.getMainLooper())
          {
            observer.onEventMainThread(event);
          }
          else
          {
            mainHandler.post(new Runnable()
            {
              @Override
              public void run()
              {
                observer.onEventMainThread(event);
              }
            });
          }
          break;
        case BackgroundThread:
          // One shared thread, so these callbacks run one at a time in posting order.
          getBackgroundHandler().post(new Runnable()
          {
            @Override
            public void run()
            {
              observer.onEventBackgroundThread(event);
            }
          });
          break;
        case Async:
          // Pooled threads may run several events at once, in no set order.
          getAsyncExecutor().execute(new Runnable()
          {
            @Override
            public void run()
            {
              observer.onEventAsync(event);
            }
          });
          break;
        default:
          // For PostThread, an exception thrown here reaches the poster and skips the remaining
          // targets.
          observer.onEventPostThread(event);
          break;
      }
    }
  }

  private synchronized Handler getBackgroundHandler()
  {
    if (backgroundHandler == null)
    {
      HandlerThread thread = new HandlerThread("EventCenter-Background");
      thread.start();
      backgroundHandler = new Handler(thread.getLooper());
    }
    return backgroundHandler;
  }

  private synchronized ExecutorService getAsyncExecutor()
  {
    if (asyncExecutor == null)
    {
      asyncExecutor = Executors.newCachedThreadPool();
    }
    return asyncExecutor;
  }
}
