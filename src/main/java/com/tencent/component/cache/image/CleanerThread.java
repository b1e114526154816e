/*
 * Runs a daemon thread that blocks on the manager's reference queue and, for each Tracker enqueued
 * there, recycles what it holds, clears it and drops it from the manager's tracker set.
 */
package com.tencent.component.cache.image;

import java.lang.ref.Reference;

/**
 * Recycles what the trackers of collected entries hold, until the manager exits and no tracker
 * is left.
 */
final class CleanerThread extends Thread
{
  private final TrackerManager manager;

  CleanerThread(TrackerManager manager)
  {
    super("ImageTracker-Cleaner");
    this.manager = manager;
    setPriority(Thread.MAX_PRIORITY);
    setDaemon(true);
  }

  @Override
  public void run()
  {
    // Keeps looping after exiting is set while trackers remain, so every tracker still pending is
    // recycled before the thread ends.
    while (!manager.exiting || !manager.trackers.isEmpty())
    {
      try
      {
        Reference<?> reference = manager.referenceQueue.remove();
        if (reference instanceof Tracker)
        {
          Tracker<?> tracker = (Tracker<?>) reference;
          tracker.recycle();
          tracker.clear();
          manager.trackers.remove(tracker);
        }
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }
}
