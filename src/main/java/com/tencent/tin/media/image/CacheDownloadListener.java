/*
 * Receives downloader callbacks and routes each one to the image requests waiting on that url.
 * Each callback turns the url into a key, looks up the task ids in the engine's urlTasks map, and
 * then looks up the request set for each id in taskRequests. Cancel, failure and success remove
 * the url entry, so later callbacks for it find nothing, while progress only reads it. The
 * per-thread set from requestSetLocal is reused as scratch space instead of allocating a new one.
 */
package com.tencent.tin.media.image;

import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.utils.FileUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

class CacheDownloadListener
  implements DownloadListener
{
  final ImageLoaderEngine engine;

  CacheDownloadListener(ImageLoaderEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onDownloadCanceled(String url)
  {
    // With false, the key is cut out of the url only when NetworkUtils reports a network url;
    // other strings are used unchanged.
    String key = ImageRequest.extractKey(url, false);
    // Removing the url entry detaches its tasks, so later callbacks for the same url find no
    // entry.
    HashSet tasks = (HashSet)this.engine.urlTasks.remove(key);
    HashSet taskIds = ImageLoaderEngine.collectIds(this.engine, tasks);
    // No ids, whether null or empty, means nobody is waiting and nothing is notified.
    if ((taskIds == null) || (taskIds.size() <= 0))
      return;
    Iterator iterator = taskIds.iterator();
    while (iterator.hasNext())
    {
      int i = ((Integer)iterator.next()).intValue();
      // Each task's request set is removed as well, so the canceled requests leave the engine's
      // tables before they are reported through notifyFailure.
      HashSet requestSet = (HashSet)this.engine.taskRequests.remove(Integer.valueOf(i));
      HashSet requests = ImageLoaderEngine.collectRequests(this.engine, requestSet);
      ImageLoaderEngine.notifyFailure(this.engine, requests);
    }
  }

  @Override
  public void onDownloadProgress(String url, long totalSize, float progress)
  {
    String key = ImageRequest.extractKey(url, false);
    // get, not remove: progress leaves the waiting tasks in place for later callbacks.
    HashSet tasks = (HashSet)this.engine.urlTasks.get(key);
    HashSet taskIds = ImageLoaderEngine.collectIds(this.engine, tasks);
    if ((taskIds == null) || (taskIds.size() <= 0))
      return;
    // Cleared once here, so requests accumulate across the task ids handled by the loop below.
    HashSet requests = (HashSet)this.engine.requestSetLocal.get();
    requests.clear();
    Iterator iterator = taskIds.iterator();
    while (iterator.hasNext())
    {
      int i = ((Integer)iterator.next()).intValue();
      HashSet requestSet = (HashSet)this.engine.taskRequests.get(i);
      if (requestSet != null)
        synchronized (this.engine.requestSetLocal)
        {
          requests.addAll(requestSet);
        }
      ImageLoaderEngine.dispatchProgress(this.engine, requests, totalSize, progress);
    }
  }

  @Override
  public void onDownloadFailed(String url, DownloadResult result)
  {
    String key = ImageRequest.extractKey(url, false);
    HashSet tasks = (HashSet)this.engine.urlTasks.remove(key);
    HashSet taskIds = ImageLoaderEngine.collectIds(this.engine, tasks);
    if ((taskIds == null) || (taskIds.size() <= 0))
      return;
    Iterator iterator = taskIds.iterator();
    while (iterator.hasNext())
    {
      int i = ((Integer)iterator.next()).intValue();
      HashSet requestSet = (HashSet)this.engine.taskRequests.remove(Integer.valueOf(i));
      HashSet requests = ImageLoaderEngine.collectRequests(this.engine, requestSet);
      ImageLoaderEngine.notifyFailure(this.engine, requests);
    }
  }

  @Override
  public void onDownloadSucceed(String url, DownloadResult result)
  {
    String key = ImageRequest.extractKey(url, false);
    // The url entry is removed, but each task's request set is only read with get, so it stays in
    // taskRequests.
    HashSet tasks = (HashSet)this.engine.urlTasks.remove(key);
    HashSet taskIds = ImageLoaderEngine.collectIds(this.engine, tasks);
    if ((taskIds == null) || (taskIds.size() <= 0))
      return;
    HashSet requests = (HashSet)this.engine.requestSetLocal.get();
    Iterator iterator = taskIds.iterator();
    while (iterator.hasNext())
    {
      int i = ((Integer)iterator.next()).intValue();
      // Cleared on every task, so each pass sees only the requests of the current task.
      requests.clear();
      HashSet requestSet = (HashSet)this.engine.taskRequests.get(i);
      if (requestSet != null)
        synchronized (this.engine.requestSetLocal)
        {
          requests.addAll(requestSet);
        }
      if ((requests == null) || (requests.size() <= 0))
        continue;
      // Only the first request the set's iterator yields is processed for this task, and the set
      // is then emptied.
      ImageRequest request = null;
      Iterator requestIterator = requests.iterator();
      if (requestIterator.hasNext())
        request = (ImageRequest)requestIterator.next();
      requests.clear();
      if (request == null)
        continue;
      ImageLoaderEngine.markLoading(this.engine, request);
      String path = request.filePath;
      File file = new File(path);
      // When the request's target file already exists, it is added to the bookkeeping as it is:
      // the name-to-file map, the running byte total, and the size under its file key.
      if (file.exists())
      {
        ImageLoaderEngine.onFileReady(this.engine, request);
        String name = file.getName();
        int size = (int)file.length();
        this.engine.diskCacheFiles.put(name, file);
        ImageLoaderEngine loaderEngine = this.engine;
        loaderEngine.diskCacheSize = (size + loaderEngine.diskCacheSize);
        ImageLoaderEngine.diskCacheFileSizes.put(ImageLoaderEngine.getFileKey(name), Integer.valueOf(size));
        ImageLoaderEngine.onFileStored(this.engine, request);
      }
      else
      {
        // only downloads that were not meant for internal storage are copied into the cache
        if (request.filePath.startsWith("/data"))
          continue;
        // Otherwise the downloaded file at result.getPath() is copied into the image cache
        // directory under a name built from the request url, and filePath is pointed at the copy.
        ImageLoaderEngine.cacheDir = ImageLoaderEngine.initCacheDir(this.engine.context, "image", true, false);
        String cachePath = ImageLoaderEngine.getCachePath(this.engine.context) + ImageLoaderEngine.cacheFileName(this.engine, request.url, true);
        request.filePath = cachePath;
        File cacheFile = new File(request.filePath);
        // If the copy fails, the request is skipped with no bookkeeping and no notification.
        if (!FileUtils.copyFile(new File(result.getPath()), cacheFile))
          continue;
        String name = cacheFile.getName();
        int size = (int)cacheFile.length();
        this.engine.diskCacheFiles.put(name, cacheFile);
        ImageLoaderEngine loaderEngine = this.engine;
        loaderEngine.diskCacheSize = (size + loaderEngine.diskCacheSize);
        ImageLoaderEngine.diskCacheFileSizes.put(ImageLoaderEngine.getFileKey(name), Integer.valueOf(size));
        ImageLoaderEngine.onFileStored(this.engine, request);
      }
    }
  }
}
