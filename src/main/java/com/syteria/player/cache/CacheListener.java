/*
 * Receives cache progress from CacheDataSource as bytes are written.
 */
package com.syteria.player.cache;

/**
 * Told how many bytes of a stream are in the cache, out of its total length (-1 if unknown).
 */
public interface CacheListener {
    void onProgress(long cachedBytes, long totalBytes);
}
