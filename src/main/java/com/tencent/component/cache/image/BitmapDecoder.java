/*
 * Works out power-of-two sample sizes for decoding a bitmap within a target size and memory
 * budget, and caches bounds-only decode results so that the MIME type and dimensions of a file are
 * read once per file version. Both option caches are keyed by FileKey, so a file rewritten with a
 * new length or modification time misses the cache and is decoded again. isGif, isImage, isJpeg
 * and readExif all go through getFileOptions, so the first call pays for the bounds decode and
 * later calls reuse it. getPool and setPool lend and return byte buffers from one shared
 * BufferPool.
 */
package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.tencent.component.cache.buffer.BufferPool;
import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.buffer.PooledBuffer;
import com.tencent.component.cache.image.bitmap.DecodeUtils;
import com.tencent.component.cache.image.info.ImageInfo;
import com.tencent.component.cache.image.info.ImageInfoUtils;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.StringUtils;
import com.tencent.component.utils.collection.MemoryCache;

import java.io.IOException;

public final class BitmapDecoder
{
  /**
   * Bounds decoded from in-memory bytes are cached apart from bounds decoded from the file, so a
   * data lookup never answers a file lookup for the same path.
   */
  private static final MemoryCache<FileKey, BitmapFactory.Options> dataOptionsCache = new MemoryCache<>(1000);
  private static final MemoryCache<FileKey, BitmapFactory.Options> fileOptionsCache = new MemoryCache<>(1000);
  /**
   * Zero means the limit has not been computed yet; getMemoryLimit fills it on first use.
   */
  private static int maxMemorySize;
  private static final BufferPool pool = new BufferPool(4, 204800);

  /**
   * scale starts as the smaller of width/maxWidth and height/maxHeight, or their geometric mean
   * when useSmallerScale is false, and is rounded to a power of two. Example: 4000x3000 into
   * 1000x1000 with useSmallerScale and tolerance 0 gives scale 3, shift 2 (4), and 4/3-1 = 0.33 >
   * 0 steps back to 2. With tolerance 0.5 it stays at 4. A maxBytes of 16,000,000 then checks
   * 4000*3000*4/4 = 12,000,000, which fits.
   */
  public static int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight, boolean useSmallerScale, float tolerance, int maxBytes)
  {
    if (maxWidth <= 0)
      maxWidth = Integer.MAX_VALUE;
    if (maxHeight <= 0)
      maxHeight = Integer.MAX_VALUE;
    if (tolerance <= 0.0F)
      tolerance = 0.0F;
    int width = options.outWidth;
    int height = options.outHeight;
    float scale;
    if ((maxWidth >= width) && (maxHeight >= height))
    {
      scale = 1.0F;
    }
    else
    {
      float otherScale;
      // The long products compare aspect ratios without int overflow; the branch puts the smaller
      // ratio in scale and the larger one in otherScale.
      if ((long)maxWidth * height > (long)maxHeight * width)
      {
        scale = (float)width / maxWidth;
        otherScale = (float)height / maxHeight;
      }
      else
      {
        scale = (float)height / maxHeight;
        otherScale = (float)width / maxWidth;
      }
      if (!useSmallerScale)
        scale = (float)Math.sqrt(scale * otherScale);
      if (scale < 1.0F)
        scale = 1.0F;
    }
    int shift = 0;
    // Finds the smallest power of two that is at least scale.
    while (scale > (1 << shift))
      shift++;
    // go back one power of two when it overshoots the scale by more than the tolerance
    if ((shift > 0) && ((1 << shift) / scale - 1.0F > tolerance))
      shift--;
    // The memory check only ever raises the sample size, so it can override the tolerance step
    // above.
    while (!fitsInMemory(width, height, 1 << shift, maxBytes))
      shift++;
    return 1 << shift;
  }

  // Whether the decoded image (4 bytes per pixel) stays within maxBytes; no limit when maxBytes <= 0
  private static boolean fitsInMemory(int width, int height, float sampleSize, int maxBytes)
  {
    boolean fits = true;
    if (maxBytes > 0)
    {
      if (sampleSize < 1.0F)
        sampleSize = 1.0F;
      if (4 * (int)(width * height / sampleSize / sampleSize) > maxBytes)
        fits = false;
    }
    return fits;
  }

  /**
   * On a cache miss with non-null data, the bounds are decoded from the bytes and cached. A miss
   * with null data, or a failed decode, returns null and caches nothing, so the next call tries
   * again.
   */
  public static BitmapFactory.Options getDataOptions(String path, byte[] data)
  {
    FileKey fileKey = new FileKey(path);
    BitmapFactory.Options options = dataOptionsCache.get(fileKey);
    if ((options == null) && (data != null))
    {
      try
      {
        options = new BitmapFactory.Options();
        DecodeUtils.decodeBounds(ThreadPool.DEFAULT_CONTEXT, data, options);
        dataOptionsCache.put(fileKey, options);
      }
      catch (Throwable t)
      {
        options = null;
      }
    }
    return options;
  }

  /**
   * Decodes bounds from the file at path on a cache miss; any Throwable yields null, which is not
   * cached.
   */
  public static BitmapFactory.Options getFileOptions(String path)
  {
    FileKey fileKey = new FileKey(path);
    BitmapFactory.Options options = fileOptionsCache.get(fileKey);
    if (options == null)
    {
      try
      {
        options = new BitmapFactory.Options();
        DecodeUtils.decodeBounds(ThreadPool.DEFAULT_CONTEXT, path, options);
        fileOptionsCache.put(fileKey, options);
      }
      catch (Throwable t)
      {
        options = null;
      }
    }
    return options;
  }

  /**
   * The memory class is in megabytes, so 64 gives 64 * 1048576 = 67,108,864 bytes; a non-positive
   * class falls back to 16.
   */
  public static int getMemoryLimit(Context context)
  {
    if (maxMemorySize != 0)
      return maxMemorySize;
    int memoryClass = ((ActivityManager)context.getSystemService("activity")).getMemoryClass();
    if (memoryClass <= 0)
      memoryClass = 16;
    int limit = memoryClass * 1048576;
    maxMemorySize = limit;
    return limit;
  }

  /**
   * Callers pair this with setPool to hand the buffer back to the same pool.
   */
  public static PooledBuffer getPool()
  {
    return pool.obtain();
  }

  public static boolean isGif(String path)
  {
    BitmapFactory.Options options = getFileOptions(path);
    if (options != null)
    {
      String mimeType = options.outMimeType;
      if ("image/gif".equalsIgnoreCase(mimeType))
        return true;
    }
    return false;
  }

  public static boolean isImage(String path)
  {
    BitmapFactory.Options options = getFileOptions(path);
    if (options != null)
    {
      String mimeType = options.outMimeType;
      if (StringUtils.startsWith(mimeType, "image"))
        return true;
    }
    return false;
  }

  public static boolean isJpeg(String path)
  {
    BitmapFactory.Options options = getFileOptions(path);
    if (options != null)
    {
      String mimeType = options.outMimeType;
      if ("image/jpeg".equalsIgnoreCase(mimeType))
        return true;
    }
    return false;
  }

  /**
   * Checks the file's content through ImageInfoUtils parsing, not through the cached bounds decode
   * used by isImage.
   */
  public static boolean isLocalImage(String path)
  {
    ImageInfo info = ImageInfoUtils.parse(path);
    if ((info != null) && (ImageInfoUtils.isValidType(info.type)))
      return true;
    return false;
  }

  /**
   * Returns null for non-JPEG files and when ExifInterface cannot read the file.
   */
  public static ExifInterface readExif(String path)
  {
    ExifInterface exif = null;
    try
    {
      exif = isJpeg(path) ? new ExifInterface(path) : null;
    }
    catch (IOException e)
    {
      // unreadable file, no exif data
    }
    return exif;
  }

  public static void setPool(BytesBuffer buffer)
  {
    pool.release(buffer);
  }
}
