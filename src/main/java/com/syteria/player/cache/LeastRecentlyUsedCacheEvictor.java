/*
 * Frees space by deleting whole streams, data and meta files together, starting with the least
 * recently modified data file.
 */
package com.syteria.player.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

/**
 * Drops the least recently used streams until the cache is within maxBytes. Streams being written
 * stay.
 */
public class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void evict(File cacheDir, Set<String> lockedKeys) {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // The total counts every file in the folder, meta files included.
        long total = 0L;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxBytes) {
            return;
        }
        // Oldest lastModified comes first. SimpleCache.touch resets this time on data files, so
        // recently used streams sort last.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxBytes) {
                break;
            }
            String name = file.getName();
            // Only data files are picked, and their meta file goes with them, so a stream is
            // removed whole.
            if (!name.endsWith(SimpleCache.DATA_SUFFIX)) {
                continue;
            }
            String key = name.substring(0, name.length() - SimpleCache.DATA_SUFFIX.length());
            if (lockedKeys.contains(key)) {
                continue;
            }
            // Example: with maxBytes 100 and a total of 150, deleting a 60-byte data file and its
            // 1-byte meta file brings the total to 89, and the loop stops at the next file.
            total -= file.length();
            file.delete();
            File meta = new File(cacheDir, key + SimpleCache.META_SUFFIX);
            total -= meta.length();
            meta.delete();
        }
    }
}
