/*
 * Runnable that resets the engine's disk-cache bookkeeping: clears the loaded flag, zeroes the
 * byte total, and empties the file, size and modified-time maps.
 */
package com.tencent.tin.media.image;

class CacheClearTask
  implements Runnable
{
  final ImageCacheHolder holder;

  CacheClearTask(ImageCacheHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void run()
  {
    ImageLoaderEngine.diskCacheLoaded = false;
    this.holder.engine.diskCacheSize = 0L;
    this.holder.engine.diskCacheFiles.clear();
    ImageLoaderEngine.diskCacheFileSizes.clear();
    ImageLoaderEngine.fileModifiedTimes.clear();
  }
}
