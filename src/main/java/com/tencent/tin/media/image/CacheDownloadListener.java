package com.tencent.tin.media.image;

import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.utils.FileUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Maps downloader events back to waiting requests: the url key gives task ids in urlTasks, and
 * each id gives requests in taskRequests.
 */
class CacheDownloadListener
  implements DownloadListener
{
  final ImageLoaderEngine engine;

  CacheDownloadListener(ImageLoaderEngine paramImageLoaderEngine)
  {
    this.engine = paramImageLoaderEngine;
  }

  @Override
  public void onDownloadCanceled(String paramString)
  {
    // Looks up with the key form, since urlTasks is keyed by extractKey() output.
    String str = ImageRequest.extractKey(paramString, false);
    // Removing the url's tasks means later events for this url find nothing.
    HashSet localHashSet1 = (HashSet)this.engine.urlTasks.remove(str);
    HashSet localHashSet2 = ImageLoaderEngine.collectIds(this.engine, localHashSet1);
    if ((localHashSet2 == null) || (localHashSet2.size() <= 0))
      return;
    Iterator localIterator1 = localHashSet2.iterator();
    while (localIterator1.hasNext())
    {
      int i = ((Integer)localIterator1.next()).intValue();
      HashSet localHashSet3 = (HashSet)this.engine.taskRequests.remove(Integer.valueOf(i));
      HashSet localHashSet4 = ImageLoaderEngine.collectRequests(this.engine, localHashSet3);
      ImageLoaderEngine.notifyFailure(this.engine, localHashSet4);
    }
  }

  @Override
  public void onDownloadProgress(String paramString, long paramLong, float paramFloat)
  {
    String str = ImageRequest.extractKey(paramString, false);
    // get, not remove: the download is still running and later events need the same tasks.
    HashSet localHashSet1 = (HashSet)this.engine.urlTasks.get(str);
    HashSet localHashSet2 = ImageLoaderEngine.collectIds(this.engine, localHashSet1);
    if ((localHashSet2 == null) || (localHashSet2.size() <= 0))
      return;
    // Per-thread scratch set; it is cleared before use because the same set is reused across
    // calls.
    HashSet localHashSet3 = (HashSet)this.engine.requestSetLocal.get();
    localHashSet3.clear();
    Iterator localIterator1 = localHashSet2.iterator();
    while (localIterator1.hasNext())
    {
      int i = ((Integer)localIterator1.next()).intValue();
      HashSet localHashSet4 = (HashSet)this.engine.taskRequests.get(i);
      if (localHashSet4 != null)
        synchronized (this.engine.requestSetLocal)
        {
          localHashSet3.addAll(localHashSet4);
        }
      ImageLoaderEngine.dispatchProgress(this.engine, localHashSet3, paramLong, paramFloat);
    }
  }

  @Override
  public void onDownloadFailed(String paramString, DownloadResult paramDownloadResult)
  {
    String str = ImageRequest.extractKey(paramString, false);
    HashSet localHashSet1 = (HashSet)this.engine.urlTasks.remove(str);
    HashSet localHashSet2 = ImageLoaderEngine.collectIds(this.engine, localHashSet1);
    if ((localHashSet2 == null) || (localHashSet2.size() <= 0))
      return;
    Iterator localIterator = localHashSet2.iterator();
    while (localIterator.hasNext())
    {
      int i = ((Integer)localIterator.next()).intValue();
      HashSet localHashSet3 = (HashSet)this.engine.taskRequests.remove(Integer.valueOf(i));
      HashSet localHashSet4 = ImageLoaderEngine.collectRequests(this.engine, localHashSet3);
      ImageLoaderEngine.notifyFailure(this.engine, localHashSet4);
    }
  }

  @Override
  public void onDownloadSucceed(String paramString, DownloadResult paramDownloadResult)
  {
    String str = ImageRequest.extractKey(paramString, false);
    // The url's tasks are removed before processing, so a second success event for the url finds
    // nothing.
    HashSet localHashSet1 = (HashSet)this.engine.urlTasks.remove(str);
    HashSet localHashSet2 = ImageLoaderEngine.collectIds(this.engine, localHashSet1);
    if ((localHashSet2 == null) || (localHashSet2.size() <= 0))
      return;
    HashSet localHashSet3 = (HashSet)this.engine.requestSetLocal.get();
    Iterator localIterator1 = localHashSet2.iterator();
    while (localIterator1.hasNext())
    {
      int i = ((Integer)localIterator1.next()).intValue();
      // The scratch set is cleared for each task so requests from earlier tasks are not carried
      // over.
      localHashSet3.clear();
      HashSet localHashSet4 = (HashSet)this.engine.taskRequests.get(i);
      if (localHashSet4 != null)
        synchronized (this.engine.requestSetLocal)
        {
          localHashSet3.addAll(localHashSet4);
        }
      if ((localHashSet3 == null) || (localHashSet3.size() <= 0))
        continue;
      // Only the first request in each task's set is handled here; the set is cleared right after.
      ImageRequest localObject = null;
      Iterator localIterator2 = localHashSet3.iterator();
      if (localIterator2.hasNext())
        localObject = (ImageRequest)localIterator2.next();
      localHashSet3.clear();
      if (localObject == null)
        continue;
      ImageLoaderEngine.markLoading(this.engine, localObject);
      String str2 = localObject.filePath;
      File localFile2 = new File(str2);
      // The downloader already wrote the request's target file; only the disk cache size and name
      // bookkeeping is updated.
      if (localFile2.exists())
      {
        ImageLoaderEngine.onFileReady(this.engine, localObject);
        String str3 = localFile2.getName();
        int j = (int)localFile2.length();
        this.engine.diskCacheFiles.put(str3, localFile2);
        ImageLoaderEngine localImageLoaderEngine2 = this.engine;
        // The file length is cast to int before being added to the running total.
        localImageLoaderEngine2.diskCacheSize = (j + localImageLoaderEngine2.diskCacheSize);
        ImageLoaderEngine.diskCacheFileSizes.put(ImageLoaderEngine.getFileKey(str3), Integer.valueOf(j));
        ImageLoaderEngine.onFileStored(this.engine, localObject);
      }
      else
      {
        // only downloads that were not meant for internal storage are copied into the cache
        if (localObject.filePath.startsWith("/data"))
          continue;
        ImageLoaderEngine.cacheDir = ImageLoaderEngine.initCacheDir(this.engine.context, "image", true, false);
        // The target name is derived from the request's url key, and the request's filePath is
        // repointed to the cache copy.
        String str1 = ImageLoaderEngine.getCachePath(this.engine.context) + ImageLoaderEngine.cacheFileName(this.engine, localObject.url, true);
        localObject.filePath = str1;
        File localFile1 = new File(localObject.filePath);
        // If the copy fails, the task is skipped without recording anything.
        if (!FileUtils.copyFile(new File(paramDownloadResult.getPath()), localFile1))
          continue;
        String str4 = localFile1.getName();
        int k = (int)localFile1.length();
        this.engine.diskCacheFiles.put(str4, localFile1);
        ImageLoaderEngine localImageLoaderEngine1 = this.engine;
        localImageLoaderEngine1.diskCacheSize = (k + localImageLoaderEngine1.diskCacheSize);
        ImageLoaderEngine.diskCacheFileSizes.put(ImageLoaderEngine.getFileKey(str4), Integer.valueOf(k));
        ImageLoaderEngine.onFileStored(this.engine, localObject);
      }
    }
  }
}
