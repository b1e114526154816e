/*
 * Finishes a downloaded request like CacheLoadCallback, but first acts on the download's noCache
 * flag. cacheEnabled holds that flag; when it is true, the disk cache entry for the request's key
 * is removed as soon as any load callback arrives.
 */
package com.tencent.component.image;

import com.tencent.component.cache.file.FileCache;
import com.tencent.component.utils.LogUtil;

class LocalCacheCallback extends CacheLoadCallback {
    final boolean cacheEnabled;
    final FileCache diskCache;
    final LoadRequest request2;
    final LoadResult result2;

    LocalCacheCallback(DownloadCallback downloadCallback, LoadRequest request, LoadResult result, boolean noCache, FileCache fileCache) {
        super(downloadCallback.loader, result, request);
        this.request2 = request;
        this.result2 = result;
        this.cacheEnabled = noCache;
        this.diskCache = fileCache;
    }

    @Override
    public void onStart(String path) {
        if (this.cacheEnabled) {
            this.diskCache.remove(this.request2.getKey());
            LogUtil.info("ImageLoader", "no cache requested and local cache is removed, url=" + this.request2.getUrl());
        }
    }
}
