/*
 * On API level 10 and below, registers each recyclable BitmapImageEntry with a BitmapTracker bound
 * to a shared reference queue. On the first tracker it starts a CleanerThread for this manager. It
 * forces garbage collection each time the bytes tracked since the last collection reach a
 * threshold. One instance is shared through a Singleton factory, and once exiting is set no more
 * trackers may be added.
 */
package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.tencent.component.cache.image.entry.BitmapImageEntry;
import com.tencent.component.cache.image.entry.ImageEntry;
import com.tencent.component.utils.Singleton;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class TrackerManager
{
  private static final Singleton<TrackerManager, Context> instance = new TrackerManagerFactory();
  private Thread cleanerThread;
  private final int gcThreshold;
  final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
  volatile boolean exiting = false;
  private int allocatedSize = 0;
  final List<Tracker> trackers = Collections.synchronizedList(new LinkedList<>());

  TrackerManager(Context context)
  {
    int memoryClass = ((ActivityManager)context.getSystemService("activity")).getMemoryClass();
    if (memoryClass <= 0)
      memoryClass = 16;
    // The threshold is one eighth of the memory class in bytes, capped at 6 MB: a memory class of
    // 32 gives 4,194,304, while 64 would give 8,388,608 and is capped to 6,291,456.
    this.gcThreshold = min((int)(0.125F * (1048576 * memoryClass)), 6291456);
  }

  private synchronized void addTracker(ImageEntry entry)
  {
    // Null and non-recyclable entries return before the exiting check, so they never throw.
    if ((entry == null) || (!entry.isRecyclable()))
      return;
    if (this.exiting)
      throw new IllegalStateException("No new trackers can be added once exitWhenFinished() is called");
    // The thread is created lazily under this lock, so at most one cleaner is started per manager.
    if (this.cleanerThread == null)
    {
      this.cleanerThread = new CleanerThread(this);
      this.cleanerThread.start();
    }
    // The size is counted even when the entry is not a BitmapImageEntry and so gets no tracker.
    recordSize(entry);
    BitmapTracker tracker = null;
    if ((entry instanceof BitmapImageEntry))
      tracker = new BitmapTracker((BitmapImageEntry)entry, this.referenceQueue);
    if (tracker != null)
      this.trackers.add(tracker);
  }

  public static TrackerManager getInstance(Context context)
  {
    return instance.get(context);
  }

  private static int min(int first, int second)
  {
    return first >= second ? second : first;
  }

  // Forces a collection each time the tracked size reaches the threshold
  private synchronized void recordSize(ImageEntry entry)
  {
    // The counter resets to zero and not to the remainder: with a 4 MB threshold and 1.5 MB
    // entries, the third entry triggers a collection and the fourth starts again from zero.
    this.allocatedSize += entry.getSize();
    if (this.allocatedSize >= this.gcThreshold)
    {
      this.allocatedSize = 0;
      System.gc();
      System.gc();
    }
  }

  // Tracking only applies on API level 10 and below
  public void track(ImageEntry entry)
  {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
      addTracker(entry);
  }
}
