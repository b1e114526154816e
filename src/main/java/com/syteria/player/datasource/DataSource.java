/*
 * Declares the source contract that both the cache reader and its upstream implement, so
 * CacheDataSource can wrap any source and be wrapped in turn.
 */
package com.syteria.player.datasource;

import com.syteria.player.proxy.MimeType;

import java.io.IOException;

/**
 * A readable byte stream: open at a DataSpec, read until -1, close.
 */
public interface DataSource {
    /**
     * Opens the source and returns the number of bytes that can be read, -1 if unknown.
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Returns the number of bytes placed in buffer from offset, or -1 at the end of the stream.
     */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;

    /**
     * The length of the whole stream, -1 if unknown.
     */
    long getTotalLength();

    MimeType getMimeType();
}
