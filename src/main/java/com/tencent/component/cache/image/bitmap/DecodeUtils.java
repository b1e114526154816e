/*
 * Static helpers that decode bitmaps from file descriptors, file paths or byte ranges, and that
 * can read only the image bounds. Each helper first registers a DecodeCancelSignal on the job
 * context, wrapping the same options it then passes to BitmapFactory, so cancelling the job can
 * stop that exact decode. The path-based variants open a stream, delegate to the descriptor
 * variants and always close the stream.
 */
package com.tencent.component.cache.image.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.LogUtil;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class DecodeUtils
{
  public static Bitmap decodeFileDescriptor(JobContext signal, FileDescriptor fd, BitmapFactory.Options options)
  {
    // A missing options object is replaced with a fresh default, so the cancel listener always has
    // something to act on.
    if (options == null) {
      options = new BitmapFactory.Options();
    }
    signal.setCancelListener(new DecodeCancelSignal(options));
    return BitmapFactory.decodeFileDescriptor(fd, null, options);
  }

  public static void decodeBounds(JobContext signal, FileDescriptor fd, BitmapFactory.Options options) {
    // Bounds are only returned through options.outWidth and outHeight, so callers must pass their
    // own options to read the result.
    AssertUtils.assertTrue(options != null);

    options.inJustDecodeBounds = true;
    signal.setCancelListener(new DecodeCancelSignal(options));
    BitmapFactory.decodeFileDescriptor(fd, null, options);
    // Reset so the same options can be reused for a real decode afterwards; left true, the next
    // decode would return no pixels.
    options.inJustDecodeBounds = false;
  }

  public static Bitmap decodeFile(JobContext signal, String path, BitmapFactory.Options options)
  {
    Bitmap bitmap = null;
    FileInputStream stream = null;
    try {
      stream = new FileInputStream(path);
      bitmap = decodeFileDescriptor(signal, stream.getFD(), options);
    } catch (IOException ex) {
      LogUtil.e("DecodeUtils", "Unable to decode file: " + ex);
    }finally {
      IoUtils.closeSilently(stream);
    }
    return bitmap;
  }

  public static void decodeBounds(JobContext signal, String path, BitmapFactory.Options options)
  {
    FileInputStream stream = null;
    try {
      stream = new FileInputStream(path);
      decodeBounds(signal, stream.getFD(), options);
    } catch (IOException ex) {
      LogUtil.e("DecodeUtils", "Unable to decode bounds: " + ex);
    }finally {
      IoUtils.closeSilently(stream);
    }
  }

  public static Bitmap decodeByteArray(JobContext signal, byte[] bytes, BitmapFactory.Options options) {
    // bytes must be non-null because its length is read to decode the whole array.
    return decodeByteArray(signal, bytes, 0, bytes.length, options);
  }

  public static Bitmap decodeByteArray(JobContext signal, byte[] bytes, int offset, int length, BitmapFactory.Options options)
  {
    if (options == null) {
      options = new BitmapFactory.Options();
    }
    signal.setCancelListener(new DecodeCancelSignal(options));
    return BitmapFactory.decodeByteArray(bytes, offset, length, options);
  }

  public static void decodeBounds(JobContext signal, byte[] bytes, BitmapFactory.Options options) {
    decodeBounds(signal, bytes, 0, bytes.length, options);
  }

  public static void decodeBounds(JobContext signal, byte[] bytes, int offset, int length, BitmapFactory.Options options) {
    AssertUtils.assertTrue(options != null);

    options.inJustDecodeBounds = true;
    signal.setCancelListener(new DecodeCancelSignal(options));
    BitmapFactory.decodeByteArray(bytes, offset, length, options);
    options.inJustDecodeBounds = false;
  }
}
