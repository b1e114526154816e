/*
 * Turns a url into a drawable by checking the memory cache, then decoding a local or already
 * cached file, or downloading into the disk cache and decoding afterwards. Load and remove
 * requests are queued to one handler thread, which owns taskRequests and urlTasks:
 * handleLoadMessage groups requests that compute the same hash into one task and starts at most
 * one download per url key. The static notify and onFile methods hand a download's outcome to
 * every request waiting on its task. Decoding runs on a three-thread pool, which posts
 * TaskDoneRunnable back to the handler thread to close the task and posts results to the main
 * thread. Disk totals are built lazily from the cache dir, and the cache is trimmed after each
 * stored file.
 */
package com.tencent.tin.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images for TinImageLoader: from the memory cache, from a local file or the disk cache, or
 * through the downloader into the disk cache ("image" under the app's cache dir). Requests for the
 * same image share one task (keyed by the request hash); a download serves every task of its url.
 * Decoding runs on a small pool; callbacks run on the main thread.
 */
public class ImageLoaderEngine
{
  private static final int MSG_LOAD = 0;
  private static final int MSG_REMOVE = 1;
  /**
   * Trimming starts above 50 MiB (52,428,800 bytes) and deletes files down to three quarters of
   * that, 37.5 MiB.
   */
  private static final long DISK_CACHE_LIMIT = 50L * 1024 * 1024;
  private static final int DECODE_THREADS = 3;

  /**
   * Process-wide singleton, created lazily by getInstance.
   */
  private static ImageLoaderEngine instance;

  /**
   * Static guard: once it is set, loadDiskCache returns without rescanning the directory.
   */
  static boolean diskCacheLoaded = false;
  /**
   * Byte sizes keyed by file name with any .lru suffix cut off by getFileKey, so both forms of a
   * name share one entry.
   */
  static final HashMap<String, Integer> diskCacheFileSizes = new HashMap<>();
  /**
   * File name mapped to its last store time in whole seconds; onFileReady writes it and trimCache
   * drops it with the file.
   */
  static final HashMap fileModifiedTimes = new HashMap();
  /**
   * Absolute directory path ending in a separator, so a file name can be appended directly.
   */
  static String cacheDir;

  final Context context;
  /**
   * Running byte total, kept in step with diskCacheFiles by loadDiskCache, clear and trimCache.
   */
  long diskCacheSize = 0L;
  /**
   * Files listed through LruFileFilter, keyed by full name; trimCache deletes only files taken
   * from this map.
   */
  final HashMap<String, File> diskCacheFiles = new HashMap<>();
  /**
   * Url key from extractKey, mapped to the hashes of the tasks waiting on that url's single
   * download.
   */
  final HashMap<String, HashSet<Integer>> urlTasks = new HashMap<>();
  /**
   * Task hash mapped to every request waiting for that image; changes are made under
   * requestSetLocal, and other threads read copies.
   */
  final HashMap<Integer, HashSet<ImageRequest>> taskRequests = new HashMap<>();
  /**
   * Lock object that guards both changes to and copies of the request sets across threads.
   */
  final RequestSetLocal requestSetLocal = new RequestSetLocal(this);
  private final IntegerSetLocal integerSetLocal = new IntegerSetLocal(this);
  private final DrawableSizeCache memoryCache;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final EngineHandler engineHandler;
  private final ExecutorService decodeExecutor = Executors.newFixedThreadPool(DECODE_THREADS);
  private final Downloader downloader;
  private final CacheDownloadListener downloadListener = new CacheDownloadListener(this);
  /**
   * Hashes of tasks whose file is downloading, guarded by the set's own monitor.
   */
  private final HashSet<Integer> loadingTasks = new HashSet<>();
  /**
   * Volatile, so a pause from one thread stops loadImage from queuing on another.
   */
  private volatile boolean paused = false;

  private ImageLoaderEngine(Context context)
  {
    // Holding the application context keeps the singleton from pinning an activity.
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    // The memory cache gets an eighth of the heap limit, capped to the int range, e.g. a 256 MiB
    // heap gives 32 MiB.
    int memoryLimit = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
    this.memoryCache = new DrawableSizeCache(this, memoryLimit);
    int memoryMb = (int) (Runtime.getRuntime().maxMemory() / 1048576L);
    SampleSizeCalculator.configure(memoryMb, memoryLimit);
    // A dedicated looper thread handles load and remove messages one at a time, in order.
    HandlerThread thread = new HandlerThread("ImageLoaderEngine");
    thread.start();
    this.engineHandler = new EngineHandler(this, thread.getLooper());
    this.downloader = new Downloader(this.context);
    // Creates the image dir under the app cache now, so filePathFor can build paths at once.
    cacheDir = initCacheDir(this.context, "image", true, false);
  }

  /**
   * Synchronized, so concurrent first calls build only one engine; the context of later calls is
   * ignored.
   */
  public static synchronized ImageLoaderEngine getInstance(Context context)
  {
    if (instance == null)
      instance = new ImageLoaderEngine(context);
    return instance;
  }

  // ---- the loader's calls ----

  /**
   * loadType 1 decodes at once and returns the image; 0 and 2 return a cached image or null and
   * load in the background (2 tells the callback).
   */
  public Drawable loadImage(String url, ImageLoadCallback callback, TinImageLoader.Options options, byte loadType, ImageLoadListener owner)
  {
    // A null or empty url yields null, with nothing queued or reported.
    if (url == null || url.length() == 0)
      return null;
    ImageRequest request = newRequest(url, callback, options, loadType, owner);
    // Either skipMemory or forceReload bypasses the lookup; null options use the cache.
    boolean useMemory = options == null || (!options.skipMemory && !options.forceReload);
    if (useMemory)
    {
      // Keyed by computeHash, the same hash that names the request's task in taskRequests.
      Drawable cached = memoryCache.get(Integer.valueOf(request.computeHash()));
      if (cached != null)
      {
        // The pooled request goes back before the cached drawable is returned; no callback is
        // called on this path.
        release(request);
        return cached;
      }
    }
    // Type 1 decodes on the caller's thread, even while paused, and still fills the memory cache
    // through decode.
    if (loadType == 1)
    {
      Drawable drawable = decode(request);
      release(request);
      return drawable;
    }
    // While paused, a background request is dropped rather than queued, and no callback learns of
    // it.
    if (paused)
      return null;
    // The request now travels with the message to the handler thread.
    engineHandler.obtainMessage(MSG_LOAD, request).sendToTarget();
    return null;
  }

  public void loadImageAsync(String url, ImageLoadCallback callback, TinImageLoader.Options options)
  {
    // Type 2 makes the background path report to the callback; a cache hit is reported here,
    // synchronously.
    Drawable drawable = loadImage(url, callback, options, (byte) 2, null);
    if (drawable != null && callback != null)
      callback.onImageLoaded(url, drawable, options);
  }

  /**
   * Drops the request for url with this callback and options; the callback is told it was
   * canceled.
   */
  public void cancelLoad(String url, ImageLoadCallback callback, TinImageLoader.Options options)
  {
    if (url == null)
      return;
    // A throwaway request carries url, callback and options, so handleRemoveMessage computes the
    // same task hash and can match the callback by identity.
    ImageRequest request = newRequest(url, callback, options, (byte) 2, null);
    engineHandler.obtainMessage(MSG_REMOVE, request).sendToTarget();
  }

  public File getImageFile(String url, TinImageLoader.Options options)
  {
    if (url == null)
      return null;
    File file = new File(filePathFor(url));
    return file.exists() ? file : null;
  }

  /**
   * Forgets the image of url: its memory entry and its disk file.
   */
  public void clear(String url, TinImageLoader.Options options)
  {
    if (url == null)
      return;
    // Built only to compute the memory key, then released.
    ImageRequest request = newRequest(url, null, options, (byte) 0, null);
    memoryCache.remove(Integer.valueOf(request.computeHash()));
    release(request);
    File file = new File(filePathFor(url));
    // Bookkeeping changes only when the delete succeeded, so the totals follow the disk.
    if (file.exists() && file.delete())
    {
      // Sizes are keyed by the name without .lru, while the file map uses the full name.
      Integer size = diskCacheFileSizes.remove(getFileKey(file.getName()));
      diskCacheFiles.remove(file.getName());
      if (size != null)
        diskCacheSize -= size.intValue();
    }
  }

  /**
   * Empties the memory cache and the disk cache.
   */
  public void clearAll()
  {
    memoryCache.evictAll();
    File dir = new File(getCachePath(context));
    // listFiles gives null for a missing or unreadable dir, hence the check.
    File[] files = dir.listFiles();
    if (files != null)
      for (File file : files)
        file.delete();
    // Posted to the engine thread, so it runs after the messages already queued there.
    engineHandler.post(new CacheClearTask(new ImageCacheHolder(this)));
  }

  /**
   * Requests already queued still go through handleLoadMessage; only new background loads are
   * dropped.
   */
  public void pause()
  {
    paused = true;
    downloader.pause();
  }

  public void resume()
  {
    paused = false;
    downloader.resume();
  }

  /**
   * Bytes held by the disk cache.
   */
  public long getCacheSize()
  {
    // Scans the dir on first use, so the total is filled in before it is read.
    loadDiskCache();
    return diskCacheSize;
  }

  // ---- the disk cache ----

  static String initCacheDir(Context context, String name, boolean external, boolean persist)
  {
    File base = context.getCacheDir();
    File dir = new File(base, name);
    if (!dir.exists())
      dir.mkdirs();
    // The trailing separator lets callers append a file name directly.
    return dir.getAbsolutePath() + File.separator;
  }

  static String getCachePath(Context context)
  {
    // Fallback for calls that come before the constructor has set cacheDir.
    if (cacheDir == null)
      cacheDir = initCacheDir(context, "image", true, false);
    return cacheDir;
  }

  /**
   * The disk file name of an image url: the hash of its key, ".lru" for downloaded images kept
   * under the size limit.
   */
  static String cacheFileName(ImageLoaderEngine engine, String url, boolean lru)
  {
    String key = ImageRequest.extractKey(url, false);
    // Hex hash plus hex key length, e.g. a 20-character key ends in _14; the length separates keys
    // whose hashCode is equal but whose lengths differ.
    String name = Integer.toHexString(key.hashCode()) + "_" + Integer.toHexString(key.length());
    return lru ? name + ".lru" : name;
  }

  static String getFileKey(String fileName)
  {
    // Strips the four-character suffix, e.g. 1a2b_14.lru becomes 1a2b_14; other names pass through
    // unchanged.
    return fileName.endsWith(".lru") ? fileName.substring(0, fileName.length() - 4) : fileName;
  }

  private String filePathFor(String url)
  {
    if (NetworkUtils.isNetworkUrl(url))
      return getCachePath(context) + cacheFileName(this, url, true);
    return url.startsWith("file://") ? url.substring(7) : url;
  }

  /**
   * Synchronized, so concurrent first callers scan only once; a scan rebuilds the maps and the
   * total from scratch.
   */
  private synchronized void loadDiskCache()
  {
    if (diskCacheLoaded)
      return;
    diskCacheFiles.clear();
    diskCacheFileSizes.clear();
    diskCacheSize = 0L;
    File[] files = new File(getCachePath(context)).listFiles(new LruFileFilter());
    if (files != null)
      for (File file : files)
      {
        int size = (int) file.length();
        diskCacheFiles.put(file.getName(), file);
        diskCacheFileSizes.put(getFileKey(file.getName()), Integer.valueOf(size));
        diskCacheSize += size;
      }
    diskCacheLoaded = true;
  }

  /**
   * Deletes the oldest downloaded files until the disk cache is under its limit; other files in
   * the cache dir are left.
   */
  void trimCache()
  {
    loadDiskCache();
    // At or below the limit nothing happens; above it, deletion goes down to three quarters, so a
    // trim is not needed on every store.
    if (diskCacheSize <= DISK_CACHE_LIMIT)
      return;
    ArrayList<File> files = new ArrayList<>(diskCacheFiles.values());
    File[] sorted = files.toArray(new File[0]);
    Arrays.sort(sorted, new FileModifiedComparator());
    for (File file : sorted)
    {
      // Example: 60 MiB cached means files are deleted in sorted order until at most 37.5 MiB
      // remain.
      if (diskCacheSize <= DISK_CACHE_LIMIT * 3 / 4)
        break;
      // The length is read before the delete, because a deleted file reports 0.
      int size = (int) file.length();
      if (file.delete())
      {
        diskCacheFiles.remove(file.getName());
        diskCacheFileSizes.remove(getFileKey(file.getName()));
        fileModifiedTimes.remove(file.getName());
        diskCacheSize -= size;
      }
    }
  }

  // ---- requests ----

  private ImageRequest newRequest(String url, ImageLoadCallback callback, TinImageLoader.Options options, byte loadType, ImageLoadListener owner)
  {
    // Takes a pooled request and sets every field the engine reads, canceled included.
    ImageRequest request = ImageRequest.obtain();
    request.originalUrl = url;
    request.url = url;
    request.isNetwork = NetworkUtils.isNetworkUrl(url);
    request.filePath = filePathFor(url);
    request.listener = callback;
    request.options = options;
    request.loadType = loadType;
    request.owner = owner;
    request.canceled = false;
    return request;
  }

  /**
   * Returns a request made here to the pool; the options stay with the caller who gave them.
   */
  private static void release(ImageRequest request)
  {
    request.options = null;
    request.recycle();
  }

  static void handleLoadMessage(ImageLoaderEngine engine, Message message)
  {
    ImageRequest request = (ImageRequest) message.obj;
    int task = request.computeHash();
    // Requests whose hashes match join one task and share its decode or download.
    HashSet<ImageRequest> requests = engine.taskRequests.get(task);
    if (requests != null)
    {
      // the same image is already on its way: this request joins its task
      synchronized (engine.requestSetLocal)
      {
        requests.add(request);
      }
      HashSet<Integer> waiting = engine.urlTasks.get(ImageRequest.extractKey(request.url, false));
      // A task not waiting on a download already has its file on disk, so this request is decoded
      // at once instead of waiting.
      if (waiting == null || !waiting.contains(Integer.valueOf(task)))
        engine.decodeExecutor.execute(new RequestRunner(engine, request));
      return;
    }
    requests = new HashSet<>();
    requests.add(request);
    engine.taskRequests.put(Integer.valueOf(task), requests);
    // Local files and already cached downloads skip the downloader.
    if (!request.isNetwork || new File(request.filePath).exists())
    {
      engine.decodeExecutor.execute(new RequestRunner(engine, request));
      return;
    }
    String key = ImageRequest.extractKey(request.url, false);
    HashSet<Integer> tasks = engine.urlTasks.get(key);
    // An existing set means a download for this url is already running, so the task only joins it.
    boolean started = tasks != null;
    if (tasks == null)
    {
      tasks = new HashSet<>();
      engine.urlTasks.put(key, tasks);
    }
    tasks.add(Integer.valueOf(task));
    // A false return from download counts as an immediate failure: the url entry is dropped and
    // every request of the task is told.
    if (!started && !engine.downloader.download(request.url, request.filePath, engine.downloadListener))
    {
      engine.urlTasks.remove(key);
      // The set is copied under the lock before notifying, so later changes do not affect the
      // loop.
      notifyFailure(engine, collectRequests(engine, engine.taskRequests.remove(Integer.valueOf(task))));
    }
  }

  static void handleRemoveMessage(ImageLoaderEngine engine, Message message)
  {
    ImageRequest cancel = (ImageRequest) message.obj;
    int task = cancel.computeHash();
    // Matches by task hash and by callback identity, so one cancel removes every request of that
    // callback in the task; a null callback matches other null-callback requests.
    HashSet<ImageRequest> requests = engine.taskRequests.get(task);
    if (requests != null)
    {
      synchronized (engine.requestSetLocal)
      {
        Iterator<ImageRequest> iterator = requests.iterator();
        while (iterator.hasNext())
        {
          ImageRequest request = iterator.next();
          if (request.listener == cancel.listener)
          {
            // The flag makes executeRequest skip a runner that is already queued on the decode
            // pool.
            request.canceled = true;
            iterator.remove();
            if (request.listener != null)
              engine.mainHandler.post(new CanceledNotifier(engine, request));
          }
        }
      }
      // The download is canceled only when no task of the url is left, so other requests for the
      // same url keep it.
      if (requests.isEmpty())
      {
        engine.taskRequests.remove(Integer.valueOf(task));
        String key = ImageRequest.extractKey(cancel.url, false);
        HashSet<Integer> tasks = engine.urlTasks.get(key);
        if (tasks != null)
        {
          tasks.remove(Integer.valueOf(task));
          if (tasks.isEmpty())
          {
            engine.urlTasks.remove(key);
            engine.downloader.cancel(cancel.url, engine.downloadListener);
          }
        }
      }
    }
    // Only the throwaway request from cancelLoad goes back to the pool here.
    release(cancel);
  }

  static HashSet<Integer> collectIds(ImageLoaderEngine engine, HashSet ids)
  {
    if (ids == null)
      return null;
    // A snapshot taken under the lock, so callers can iterate while other threads change the live
    // set; null in gives null out.
    HashSet<Integer> copy = new HashSet<>();
    synchronized (engine.requestSetLocal)
    {
      copy.addAll(ids);
    }
    return copy;
  }

  static HashSet<ImageRequest> collectRequests(ImageLoaderEngine engine, HashSet requests)
  {
    if (requests == null)
      return null;
    HashSet<ImageRequest> copy = new HashSet<>();
    synchronized (engine.requestSetLocal)
    {
      copy.addAll(requests);
    }
    return copy;
  }

  static void notifyFailure(ImageLoaderEngine engine, HashSet requests)
  {
    if (requests == null)
      return;
    for (Object item : requests)
    {
      ImageRequest request = (ImageRequest) item;
      // Canceled requests and requests without a callback get nothing.
      if (!request.canceled && request.listener != null)
        engine.mainHandler.post(new FailedNotifier(engine, request));
    }
  }

  /**
   * The download of these requests has ended: each is decoded from what is on disk (a request
   * whose file is missing is told it failed).
   */
  static void notifySuccess(ImageLoaderEngine engine, HashSet requests)
  {
    if (requests == null)
      return;
    // No canceled check is made here; executeRequest drops canceled requests on the pool.
    for (Object item : requests)
      engine.decodeExecutor.execute(new RequestRunner(engine, (ImageRequest) item));
  }

  static void dispatchProgress(ImageLoaderEngine engine, HashSet requests, long total, float progress)
  {
    if (requests == null)
      return;
    for (Object item : requests)
    {
      ImageRequest request = (ImageRequest) item;
      if (!request.canceled && request.listener != null)
        engine.mainHandler.post(new ProgressNotifier(engine, request, progress));
    }
  }

  static void markLoading(ImageLoaderEngine engine, ImageRequest request)
  {
    synchronized (engine.loadingTasks)
    {
      engine.loadingTasks.add(Integer.valueOf(request.computeHash()));
    }
  }

  static void onFileReady(ImageLoaderEngine engine, ImageRequest request)
  {
    // Stores the time in whole seconds as an Integer, keyed by the file name without its
    // directory.
    ImageLoaderEngine.fileModifiedTimes.put(new File(request.filePath).getName(), Integer.valueOf((int) (System.currentTimeMillis() / 1000L)));
  }

  /**
   * A downloaded file is in the disk cache: every request of its task is decoded, and the cache is
   * trimmed.
   */
  static void onFileStored(ImageLoaderEngine engine, ImageRequest request)
  {
    int task = request.computeHash();
    synchronized (engine.loadingTasks)
    {
      engine.loadingTasks.remove(Integer.valueOf(task));
    }
    // Iterates a copy, so TaskDoneRunnable can shrink the live set in the meantime.
    HashSet<ImageRequest> requests = collectRequests(engine, engine.taskRequests.get(task));
    if (requests != null)
      for (ImageRequest each : requests)
      {
        // Every waiting request decodes the path of the stored file.
        each.filePath = request.filePath;
        engine.decodeExecutor.execute(new RequestRunner(engine, each));
      }
    // Trimming is posted to the engine thread, so it runs after the messages already queued there.
    engine.engineHandler.post(new CacheTrimTask(engine));
  }

  /**
   * Decodes one request and tells its callback; run on the decode pool.
   */
  static void executeRequest(ImageLoaderEngine engine, ImageRequest request)
  {
    // A request canceled after it was queued is skipped; handleRemoveMessage has already taken it
    // out of its task.
    if (request == null || request.canceled)
      return;
    Drawable drawable = engine.decode(request);
    // The task is closed on the engine thread whatever the result, so a later load of the image
    // starts a fresh task.
    engine.engineHandler.post(new TaskDoneRunnable(engine, request.computeHash(), request));
    // Without a callback, the decode still fills the memory cache.
    if (request.listener == null)
      return;
    if (drawable != null)
      engine.mainHandler.post(new LoadedNotifier(engine, request, drawable));
    else
      engine.mainHandler.post(new FailedNotifier(engine, request));
  }

  /**
   * The task of a decoded request is over: later requests for the image start anew.
   */
  void finishTask(int task, ImageRequest request)
  {
    HashSet<ImageRequest> requests = taskRequests.get(task);
    if (requests != null)
    {
      synchronized (requestSetLocal)
      {
        // Removed under the lock, because decode-pool code copies the same set.
        requests.remove(request);
      }
      // The map entry goes with the last request, so a new load for the image starts over.
      if (requests.isEmpty())
        taskRequests.remove(Integer.valueOf(task));
    }
  }

  private Drawable decode(ImageRequest request)
  {
    if (request.filePath == null)
      return null;
    File file = new File(request.filePath);
    if (!file.exists())
      return null;
    // The first pass reads only the dimensions, without pixels, to choose a sample size.
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(request.filePath, bounds);
    // A file that is not a decodable image yields null, which callers report as a failure.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
      return null;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    // A sample size n keeps every nth pixel, e.g. 2 turns 4000x3000 into 2000x1500 at a quarter of
    // the memory.
    decodeOptions.inSampleSize = SampleSizeCalculator.computeSampleSize(request.options, bounds.outWidth, bounds.outHeight);
    if (request.options != null && request.options.decodeConfig != null)
      decodeOptions.inPreferredConfig = request.options.decodeConfig;
    Bitmap bitmap;
    try
    {
      bitmap = BitmapFactory.decodeFile(request.filePath, decodeOptions);
    }
    catch (OutOfMemoryError e)
    {
      // Running out of memory empties the memory cache to free space and reports a failure instead
      // of crashing.
      memoryCache.evictAll();
      return null;
    }
    if (bitmap == null)
      return null;
    if (request.options != null && request.options.displayer != null)
    {
      Bitmap processed = request.options.displayer.process(bitmap);
      // A processor that returns null keeps the original bitmap.
      if (processed != null)
        bitmap = processed;
    }
    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
    if (request.options != null && request.options.processor != null)
      drawable = request.options.processor.processDrawable(drawable);
    // Cached unless the options set cacheInMemory to false; null options cache by default.
    if (drawable != null && (request.options == null || request.options.cacheInMemory))
      memoryCache.put(Integer.valueOf(request.computeHash()), drawable);
    return drawable;
  }
}
