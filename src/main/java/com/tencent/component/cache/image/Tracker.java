/*
 * Phantom reference to an ImageEntry: once the entry becomes phantom reachable it is enqueued, and
 * CleanerThread then calls recycle to free what the subclass kept.
 */
package com.tencent.component.cache.image;

import com.tencent.component.cache.image.entry.ImageEntry;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/**
 * Follows an image entry; once the entry is collected, {@link #recycle} frees what it held.
 */
abstract class Tracker<T extends ImageEntry> extends PhantomReference<T>
{
  Tracker(T entry, ReferenceQueue<? super T> queue)
  {
    super(entry, queue);
  }

  public abstract void recycle();
}
