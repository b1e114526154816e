package com.syteria.player.proxy;

/**
 * Callback to be invoked periodically as cache progress is updated.
 */
public interface ProgressListener {
    /**
     * Called periodically as data is downloaded.
     */
    void onProgress(long downloadedBytes, long totalBytes);
}
