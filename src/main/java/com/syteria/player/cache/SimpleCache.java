/*
 * Keeps the cache as plain files in one folder, two per key, and guards the set of write-locked
 * keys with the object's monitor. Metadata goes through setContentInfo and readMeta. endWrite
 * hands the folder to the evictor each time a writer finishes.
 */
package com.syteria.player.cache;

import com.syteria.player.proxy.MimeType;
import com.syteria.player.util.EncodingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Cache in one folder: key.v holds the bytes from the stream's start, key.m its total length and
 * mime type.
 */
public class SimpleCache implements Cache {
    static final String DATA_SUFFIX = ".v";
    static final String META_SUFFIX = ".m";

    private final File cacheDir;
    private final CacheEvictor evictor;
    /**
     * Keys with an active writer; they are read and changed only inside synchronized methods.
     */
    private final Set<String> lockedKeys = new HashSet<String>();

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }

    @Override
    public File getDataFile(String key) {
        return new File(cacheDir, key + DATA_SUFFIX);
    }

    @Override
    public long getCachedBytes(String key) {
        File file = getDataFile(key);
        // The file's length is the cached prefix; no file means nothing is cached.
        return file.exists() ? file.length() : 0L;
    }

    @Override
    public synchronized long getTotalLength(String key) {
        String[] meta = readMeta(key);
        if (meta == null) {
            return -1L;
        }
        try {
            // A missing first line gives null, which parseLong also rejects with
            // NumberFormatException, so both cases return -1.
            return Long.parseLong(meta[0]);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    public synchronized MimeType getMimeType(String key) {
        String[] meta = readMeta(key);
        // A meta file with only one line yields a null second entry, and so UNKNOWN.
        return meta == null || meta[1] == null ? MimeType.UNKNOWN : MimeType.fromEncoded(meta[1]);
    }

    @Override
    public synchronized void setContentInfo(String key, long totalLength, MimeType mimeType) {
        cacheDir.mkdirs();
        try {
            FileWriter writer = new FileWriter(new File(cacheDir, key + META_SUFFIX));
            try {
                // Writes two lines, the length and then the encoded type, in the order readMeta
                // reads them back; the file is overwritten each time.
                writer.write(totalLength + "\n" + mimeType.encodedValue() + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // without its info the stream is fetched again next time
        }
    }

    private String[] readMeta(String key) {
        File file = new File(cacheDir, key + META_SUFFIX);
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                return new String[] {reader.readLine(), reader.readLine()};
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized boolean startWrite(String key) {
        // Set.add returns false when the key is already present, which is how a second writer is
        // refused.
        return lockedKeys.add(key);
    }

    @Override
    public synchronized void endWrite(String key) {
        lockedKeys.remove(key);
        // Eviction runs after the key is released, so the stream just written is no longer
        // protected from it.
        evictor.evict(cacheDir, lockedKeys);
    }

    @Override
    public void touch(String key) {
        File file = getDataFile(key);
        if (file.exists()) {
            // Only the data file's time is updated, because the evictor orders streams by it.
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
