/*
 * Called by the cache to drop streams; it is given the cache folder and the keys being written.
 */
package com.syteria.player.cache;

import java.io.File;
import java.util.Set;

/**
 * Decides which cached streams to drop.
 */
public interface CacheEvictor {
    void evict(File cacheDir, Set<String> lockedKeys);
}
