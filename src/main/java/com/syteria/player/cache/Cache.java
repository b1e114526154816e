/*
 * Declares the storage the stream cache is built on: for each key, the bytes cached so far, the
 * total length and mime type, a write lock, and a recency mark.
 */
package com.syteria.player.cache;

import com.syteria.player.proxy.MimeType;

import java.io.File;

/**
 * Disk cache of streams by key. Each stream is kept as one file that grows from its start.
 */
public interface Cache {
    /**
     * The file that holds the key's bytes; it may not exist yet.
     */
    File getDataFile(String key);

    /**
     * Bytes held from the stream's start.
     */
    long getCachedBytes(String key);

    /**
     * The stream's whole length, -1 if not known yet.
     */
    long getTotalLength(String key);

    MimeType getMimeType(String key);

    /**
     * Records the total length and mime type for a key; getTotalLength and getMimeType read them
     * back.
     */
    void setContentInfo(String key, long totalLength, MimeType mimeType);

    /**
     * Takes the write lock of a key; false while another writer holds it.
     */
    boolean startWrite(String key);

    /**
     * Gives the write lock back and trims the cache to its size limit.
     */
    void endWrite(String key);

    /**
     * Marks the key as just used.
     */
    void touch(String key);
}
