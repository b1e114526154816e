/*
 * Forwards cache progress for one key to whatever ProgressListener VideoProxy holds for that key
 * at the time of each callback. Listeners added or removed mid-transfer therefore take effect at
 * once, and with none registered the update is dropped.
 */
package com.syteria.player.proxy;

import com.syteria.player.cache.CacheListener;

class ProxyProgressListener implements CacheListener {
    final VideoProxy proxy;
    final String key;

    ProxyProgressListener(VideoProxy proxy, String key) {
        this.proxy = proxy;
        this.key = key;
    }

    @Override
    public void onProgress(long cachedBytes, long totalBytes) {
        ProgressListener progressListener = proxy.progressListeners.get(key);
        if (progressListener != null) {
            progressListener.onProgress(cachedBytes, totalBytes);
        }
    }
}
