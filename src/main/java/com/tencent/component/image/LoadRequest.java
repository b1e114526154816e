/*
 * Holds per-load state that ImageLoader fills in as the request moves on: the decoded file, the
 * download paths, and the callbacks that cancelLoad needs to stop work in flight. cancel() goes
 * through the loader so that a cancel message is posted, while cancelSelf only marks the request
 * canceled.
 */
package com.tencent.component.image;

import com.tencent.component.cache.image.ImageLoadListener;
import com.tencent.component.network.downloader.DownloadListener;

final class LoadRequest extends ImageRequest {
    ImageLoadListener cacheCallback;
    String filePath;
    String finalPath;
    DownloadListener downloadCallback;
    final ImageLoader loader;
    String tempPath;

    LoadRequest(ImageLoader loader, String url, String key, RequestListener listener, DisplayOptions options) {
        super(url, key, listener, options);
        this.loader = loader;
    }

    @Override
    public void cancel() {
        this.loader.cancel(this);
    }

    public void cancelSelf() {
        super.cancel();
    }

    public DisplayOptions getOptions() {
        DisplayOptions options = getRequestOptions();
        return options == null ? ImageLoader.defaultOptions : options;
    }
}
