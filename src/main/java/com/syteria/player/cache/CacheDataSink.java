/*
 * Writes the bytes a reader pulls from upstream into the key's cache file, and holds the key's
 * write lock from open until close.
 */
package com.syteria.player.cache;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Appends bytes read from upstream to a key's cache file, flushing every sliceSize bytes.
 */
public class CacheDataSink {
    private final Cache cache;
    private final long sliceSize;
    private String key;
    private OutputStream out;
    private long unflushed;

    public CacheDataSink(Cache cache, long sliceSize) {
        this.cache = cache;
        this.sliceSize = sliceSize;
    }

    /**
     * Opens the key's file for appending; false when another writer has it.
     */
    public boolean open(String key) throws IOException {
        // The lock is taken before the file is opened, so a second sink on the same key gets false
        // instead of appending alongside the first.
        if (!cache.startWrite(key)) {
            return false;
        }
        this.key = key;
        // true opens the file in append mode, so new bytes follow those already cached.
        this.out = new BufferedOutputStream(new FileOutputStream(cache.getDataFile(key), true));
        this.unflushed = 0L;
        return true;
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        unflushed += length;
        // Example: with sliceSize 65536 and writes of 16384 bytes, every fourth write flushes. A
        // write that crosses the limit resets the count to 0, not to the overflow.
        if (unflushed >= sliceSize) {
            out.flush();
            unflushed = 0L;
        }
    }

    public void close() throws IOException {
        if (out == null) {
            return;
        }
        // The finally releases the lock and sets out to null even if closing the stream fails, so
        // a later close returns at once.
        try {
            out.close();
        } finally {
            out = null;
            cache.endWrite(key);
        }
    }
}
