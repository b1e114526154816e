/*
 * Keeps a weak reference to the bitmap of a BitmapImageEntry, handing the entry and queue to
 * Tracker, so that recycle() can free the bitmap's pixels without this tracker keeping the bitmap
 * alive.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.cache.image.entry.BitmapImageEntry;
import com.tencent.component.cache.image.entry.ImageEntry;
import com.tencent.component.utils.LogUtil;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class BitmapTracker extends Tracker<BitmapImageEntry>
{
  private final WeakReference<Bitmap> bitmapRef;

  public BitmapTracker(BitmapImageEntry entry, ReferenceQueue<? super ImageEntry> queue)
  {
    super(entry, queue);
    Bitmap bitmap = entry != null ? entry.getBitmap() : null;
    // With no entry or no bitmap the reference stays null and recycle does nothing.
    this.bitmapRef = bitmap != null ? new WeakReference<>(bitmap) : null;
  }

  @Override
  public final void recycle()
  {
    if (this.bitmapRef != null)
    {
      Bitmap bitmap = this.bitmapRef.get();
      if (bitmap != null)
      {
        try
        {
          if (!bitmap.isRecycled())
            bitmap.recycle();
        }
        catch (Throwable t)
        {
          // A failed recycle is only logged, so the reference is still cleared below.
          LogUtil.w("ImageTracker", "fail to recycle " + bitmap);
        }
      }
      // Clearing means a second recycle call finds no bitmap and does nothing.
      this.bitmapRef.clear();
    }
  }
}
