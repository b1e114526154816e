/*
 * Reacts to the downloader for one request started by ImageLoader.startLoad. A failure reports
 * code 0 and delivers null, and progress goes to notifyProgress. A cancel does nothing here
 * because cancelLoad already reports it. A success decodes the downloaded file through the memory
 * cache with a LocalCacheCallback, which finishes the request the way CacheLoadCallback does.
 */
package com.tencent.component.image;

import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;

import com.tencent.component.cache.file.FileCache;

import java.io.File;

class DownloadCallback implements DownloadListener {
    final ImageLoader loader;
    final LoadResult result;
    final LoadRequest request;

    public DownloadCallback(ImageLoader loader, LoadResult result, LoadRequest request) {
        this.loader = loader;
        this.result = result;
        this.request = request;
    }

    @Override
    public void onDownloadCanceled(String url) {
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult downloadResult) {
        this.result.setFailed(0);
        this.loader.onLoadResult(this.request, this.result);
        this.loader.deliverDrawable(this.request, null);
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress) {
        this.loader.notifyProgress(this.request, progress);
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult downloadResult) {
        // startLoad gave the downloader both paths; the temp path is used when it holds a
        // non-empty file, and the final path otherwise.
        String path = this.request.tempPath;
        if (!ImageLoader.isValidFile(new File(path)))
            path = this.request.finalPath;
        FileCache fileCache = this.loader.getDiskCacheFor(this.request);
        fileCache.update(this.request.getKey(), null);
        boolean noCache = downloadResult.getStatus().noCache;
        this.request.filePath = path;
        // Stored on the request so cancelLoad can also cancel this decode; with the server's
        // noCache flag set, it removes the disk cache entry once the decode reports back.
        this.request.cacheCallback = new LocalCacheCallback(this, this.request, this.result, noCache, fileCache);
        if ((noCache) && (this.request.getOptions().recycleBitmap))
            this.request.getOptions().recycleBitmap = false;
        this.loader.getMemoryCache().load(this.request.filePath, this.request.cacheCallback, this.request.getOptions());
    }
}
