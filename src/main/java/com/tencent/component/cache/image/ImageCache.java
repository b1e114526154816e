/*
 * Decodes image and video files into Image objects sized near a request, keeps them in an LruCache
 * weighted by bytes, and hands out drawables. Every path goes through makeKey, which reads the
 * file bounds and picks a sample size. get decodes a miss inline off the main thread, while load
 * submits a decoder to the thread pool and records its future in tasks so cancel can find it by
 * path and listener. createDecoder picks the decoder class by file suffix, and decoders read or
 * write down-sampled bytes through SampleWriter, which stores them in the sample file cache.
 */
package com.tencent.component.cache.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.cache.image.data.Image;
import com.tencent.component.cache.image.decoder.BaseDecoder;
import com.tencent.component.cache.image.decoder.CacheWriter;
import com.tencent.component.cache.image.decoder.DecodeResult;
import com.tencent.component.cache.image.decoder.ExifDecoder;
import com.tencent.component.cache.image.decoder.MultiFrameDecoder;
import com.tencent.component.cache.image.decoder.VideoThumbnailDecoder;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Decodes image files (stills, GIFs, video frames) at the size asked for and keeps the decoded
 * images in memory, up to a share of the heap. Down-sampled stills are also kept on disk so the
 * next decode is cheap.
 */
public class ImageCache
{
  private static final String TAG = "ImageCache";
  /**
   * isVideo matches these case-insensitively against the end of the path; such files skip bounds
   * reading and keep sample size 1.
   */
  private static final String[] VIDEO_SUFFIXES = { ".mp4", ".3gp", ".mov", ".mkv", ".avi", ".webm", ".m4v" };

  private final Context context;
  private final LruCache<CacheKey, Image> memory;
  private final FileCacheService sampleCache;
  private final CacheWriter writer = new SampleWriter();
  /**
   * Holds in-flight loads keyed by taskKey and is guarded by synchronizing on the map itself,
   * because load, cancel and the pool's completion callback touch it from different threads.
   */
  private final Map<Object, ThreadPool.Future<DecodeResult>> tasks = new HashMap<Object, ThreadPool.Future<DecodeResult>>();

  public ImageCache(Context context)
  {
    this(context, null, 0.25F);
  }

  protected ImageCache(Context context, String cacheSubDir, float memoryRatio)
  {
    // Holds the application context when there is one, so the cache keeps no reference to a
    // shorter-lived context.
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    // Out-of-range ratios fall back to a quarter of the heap; for example, both 0 and 1.5 become
    // 0.25.
    if (memoryRatio <= 0 || memoryRatio > 1)
    {
      memoryRatio = 0.25F;
    }
    // Takes the heap maximum times the ratio, capped at Integer.MAX_VALUE; a 256 MB max heap at
    // 0.25 gives 67108864 bytes.
    int maxSize = (int) Math.min(Integer.MAX_VALUE, (long) (Runtime.getRuntime().maxMemory() * memoryRatio));
    // Capacity is at least 1 because LruCache rejects a size of zero or less.
    this.memory = new LruCache<CacheKey, Image>(Math.max(1, maxSize))
    {
      @Override
      protected int sizeOf(CacheKey key, Image value)
      {
        // Each entry weighs its byte size, with a floor of 1 so that every entry counts toward
        // eviction.
        return Math.max(1, value.getSize());
      }
    };
    // A null or empty sub-directory uses the shared image_sample folder.
    String name = cacheSubDir == null || cacheSubDir.length() == 0 ? "image_sample" : cacheSubDir;
    this.sampleCache = CacheCleaner.getFileCache(this.context, name, 200, 200, false);
  }

  /**
   * The image of this file at these options when it is in memory; off the main thread a miss is
   * decoded at once (unless the options ask for background decoding).
   */
  public Drawable get(String path, ImageOptions options)
  {
    Drawable drawable = getCached(path, options);
    // Decodes inline only when the memory lookup missed, the call is off the main looper and
    // background decoding was not asked for; on the main thread a miss returns null.
    if (drawable == null && path != null && Looper.myLooper() != Looper.getMainLooper() && (options == null || !options.decodeInBackground))
    {
      // Recomputes the key that getCached built; a null key means the file is missing or
      // unreadable, so nothing is decoded.
      CacheKey key = makeKey(path, options);
      if (key != null)
      {
        // Runs the decoder synchronously on the calling thread with the pool's default job
        // context.
        DecodeResult result = createDecoder(key).execute(ThreadPool.DEFAULT_CONTEXT);
        Image image = result.getImage();
        if (image != null)
        {
          // keep applies the key's transform and may also store the result in memory.
          drawable = keep(key, image, options);
        }
      }
    }
    return drawable;
  }

  /**
   * The image of this file at these options when it is in memory, else null.
   */
  public Drawable getCached(String path, ImageOptions options)
  {
    if (path == null)
    {
      return null;
    }
    CacheKey key = makeKey(path, options);
    if (key == null)
    {
      return null;
    }
    Image image = memory.get(key);
    // Every hit builds a fresh drawable from the cached image.
    return image == null ? null : image.toDrawable(context.getResources());
  }

  /**
   * Decodes the file in the background (or answers at once from memory) and tells the listener.
   */
  public void load(final String path, final ImageLoadListener listener, final ImageOptions options)
  {
    // A null path, a missing file or a file with no readable bounds gives a null key.
    final CacheKey key = path == null ? null : makeKey(path, options);
    if (key == null)
    {
      if (listener != null)
      {
        // A path that names an existing file but still yields no key is reported as not an image;
        // a null or missing path is reported as a decode failure.
        listener.onFailed(path, path != null && new File(path).isFile() ? new ImageInvalidException("not an image: " + path) : new ImageDecodeException("no file: " + path));
      }
      return;
    }
    Image cached = memory.get(key);
    if (cached != null)
    {
      if (listener != null)
      {
        // fromCache is true only on this memory hit; decoded results report false.
        listener.onLoaded(path, cached.toDrawable(context.getResources()), true);
      }
      return;
    }
    // Combines the listener's identity with the path, so one listener on two paths, or two
    // listeners on one path, become separate tasks.
    final Object taskKey = taskKey(path, listener);
    ThreadPool.Future<DecodeResult> future = ThreadPool.getInstance().submit(createDecoder(key), new ThreadPool.FutureListener<DecodeResult>()
    {
      @Override
      public void onFutureDone(ThreadPool.Future<DecodeResult> future)
      {
        // Removes the entry only while it still maps to this future, because a newer load with the
        // same key may have replaced it.
        synchronized (tasks)
        {
          if (tasks.get(taskKey) == future)
          {
            tasks.remove(taskKey);
          }
        }
        // A cancelled future notifies no one, which is what lets cancel silence a listener.
        if (future.isCancelled() || listener == null)
        {
          return;
        }
        DecodeResult result = future.get();
        Image image = result == null ? null : result.getImage();
        if (image != null)
        {
          listener.onLoaded(path, keep(key, image, options), false);
        }
        else
        {
          Throwable error = result == null ? null : result.getError();
          LogUtil.w(TAG, "fail to decode " + path, error);
          // Chooses the exception by file type: a path that is neither a recognized image nor a
          // video suffix gets ImageInvalidException, and anything else gets ImageDecodeException
          // with the decoder's error as its cause.
          if (!BitmapDecoder.isImage(path) && !isVideo(path))
          {
            listener.onFailed(path, new ImageInvalidException("not an image: " + path));
          }
          else
          {
            listener.onFailed(path, new ImageDecodeException("fail to decode " + path, error));
          }
        }
      }
    });
    // The future is registered after submit, so the callback may already have run; the isDone
    // check keeps a finished future out of the map.
    synchronized (tasks)
    {
      if (!future.isDone())
      {
        tasks.put(taskKey, future);
      }
    }
  }

  /**
   * Stops a load started with the same path and listener; the listener hears nothing more.
   */
  public void cancel(String path, ImageLoadListener listener, ImageOptions options)
  {
    ThreadPool.Future<DecodeResult> future;
    synchronized (tasks)
    {
      // Uses the same taskKey as load, so only a load with this exact listener object and path is
      // found; options plays no part in the lookup.
      future = tasks.remove(taskKey(path, listener));
    }
    if (future != null)
    {
      // The done callback then sees isCancelled and skips the listener.
      future.cancel();
    }
  }

  /**
   * Drops every image kept in memory.
   */
  public void clear()
  {
    memory.evictAll();
  }

  private Drawable keep(CacheKey key, Image image, ImageOptions options)
  {
    // The transform is applied once, before caching, so the memory entry already holds the
    // transformed image and later hits skip the transform.
    Image transformed = image.transform(key.transform);
    // Null options count as a request to cache in memory.
    if (options == null || options.cacheInMemory)
    {
      memory.put(key, transformed);
    }
    return transformed.toDrawable(context.getResources());
  }

  private static Object taskKey(String path, ImageLoadListener listener)
  {
    // identityHashCode ignores any equals override on the listener; for example, path /a.jpg with
    // identity hash 1234 gives "/a.jpg#1234".
    return path + "#" + System.identityHashCode(listener);
  }

  private BaseDecoder createDecoder(CacheKey key)
  {
    // The suffix picks the decoder: video names are checked first, then GIFs as judged by
    // BitmapDecoder.isGif, and everything else gets the EXIF-aware still decoder.
    if (isVideo(key.path))
    {
      return new VideoThumbnailDecoder(context, writer, key);
    }
    if (BitmapDecoder.isGif(key.path))
    {
      return new MultiFrameDecoder(context, writer, key);
    }
    return new ExifDecoder(context, writer, key);
  }

  private static boolean isVideo(String path)
  {
    // Locale.US keeps the lowercasing the same under every default locale, so ".MP4" matches
    // ".mp4".
    String lower = path.toLowerCase(Locale.US);
    for (String suffix : VIDEO_SUFFIXES)
    {
      if (lower.endsWith(suffix))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The key of a file at these options, with the sample size that brings it near the asked size
   * (the screen size when none is asked); null when the file is missing.
   */
  private CacheKey makeKey(String path, ImageOptions options)
  {
    // A missing file gives no key, which load reports as an error and get as a null result.
    if (!new File(path).isFile())
    {
      return null;
    }
    ImageOptions opts = options == null ? new ImageOptions() : options;
    int sampleSize = 1;
    // Videos are not read for bounds and keep sample size 1.
    if (!isVideo(path))
    {
      BitmapFactory.Options bounds = BitmapDecoder.getFileOptions(path);
      if (bounds == null || bounds.outWidth <= 0 || bounds.outHeight <= 0)
      {
        return null;
      }
      int width = opts.requestWidth;
      int height = opts.requestHeight;
      // The screen size stands in only when both sides are unset; if one side is positive, the
      // request is passed on as given.
      if (width <= 0 && height <= 0)
      {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
      }
      // BitmapDecoder chooses the sample size from the bounds and the target size, with a quarter
      // of its memory limit as the last argument.
      sampleSize = BitmapDecoder.calculateSampleSize(bounds, width, height, false, 0.2F, BitmapDecoder.getMemoryLimit(context) / 4);
    }
    // The key carries the sample size, config and transform, and applyOptions then copies the
    // remaining options into it.
    CacheKey key = new CacheKey(path, sampleSize, false, true, opts.config, opts.transform);
    key.applyOptions(opts);
    return key;
  }

  /**
   * Keeps down-sampled stills as files named by the digest of their key.
   */
  private final class SampleWriter implements CacheWriter
  {
    private String name(CacheKey key)
    {
      try
      {
        // Builds the lowercase hex of the MD5 digest of the key bytes, two digits per byte; for
        // example, byte 0x3A becomes "3a".
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.toBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : digest)
        {
          sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
      }
      catch (Exception e)
      {
        // Falls back to the key's hash code when the digest cannot be made.
        return String.valueOf(key.hashCode());
      }
    }

    @Override
    public boolean writeEntry(CacheKey key, BytesBuffer buffer)
    {
      // Reads the cached sample file into the buffer; it returns false when there is no file, the
      // file is empty, the file is too long for an int length, or the read ends early.
      File file = sampleCache.getFile(name(key));
      if (file == null || file.length() <= 0 || file.length() > Integer.MAX_VALUE)
      {
        return false;
      }
      int length = (int) file.length();
      // Reuses the buffer's array when it is big enough; otherwise it replaces the array with one
      // of exactly the file length.
      if (buffer.data == null || buffer.data.length < length)
      {
        buffer.data = new byte[length];
      }
      FileInputStream in = null;
      try
      {
        in = new FileInputStream(file);
        int read = 0;
        // A read may return fewer bytes than asked, so the loop runs until length bytes are in;
        // reaching end of stream first means the file is short.
        while (read < length)
        {
          int n = in.read(buffer.data, read, length - read);
          if (n < 0)
          {
            return false;
          }
          read += n;
        }
        buffer.offset = 0;
        buffer.length = length;
        return true;
      }
      catch (IOException e)
      {
        return false;
      }
      finally
      {
        IoUtils.closeSilently(in);
      }
    }

    @Override
    public void writeBytes(CacheKey key, byte[] data)
    {
      if (data == null)
      {
        return;
      }
      String entry = name(key);
      // getPath gives the location for the entry; a null path means no file is written.
      String path = sampleCache.getPath(entry);
      if (path == null)
      {
        return;
      }
      FileOutputStream out = null;
      try
      {
        out = new FileOutputStream(path);
        out.write(data);
      }
      catch (IOException e)
      {
        // A failed write deletes the partial file so no truncated sample stays on disk.
        new File(path).delete();
        return;
      }
      finally
      {
        IoUtils.closeSilently(out);
      }
      // The entry is registered with the file cache only after the bytes are fully written and the
      // stream is closed.
      sampleCache.update(entry, null);
    }
  }
}
