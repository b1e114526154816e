/*
 * Serves one read of a keyed stream from two sources in turn: the cached prefix from the cache
 * file, then the rest from upstream. open sets the start and length and calls openNext, which
 * picks the source for readPosition. read moves readPosition on, and when the cache file runs out
 * it calls openNext again to switch to upstream. Upstream bytes that arrive exactly at the end of
 * the cached prefix are also appended through the sink, which holds the key's write lock until
 * close.
 */
package com.syteria.player.cache;

import com.syteria.player.datasource.DataSource;
import com.syteria.player.datasource.DataSpec;
import com.syteria.player.datasource.FileDataSource;
import com.syteria.player.proxy.MimeType;

import java.io.IOException;

/**
 * Reads a stream through the cache: the part already cached comes from the cache file, the rest
 * from upstream, and bytes read from upstream right where the cached part ends are written into
 * the cache as they pass.
 */
public class CacheDataSource implements DataSource {
    private final Cache cache;
    private final DataSource upstream;
    private final FileDataSource cacheReadSource;
    private final CacheDataSink cacheWriteSink;
    private final CacheListener listener;

    private DataSpec spec;
    private DataSource current;
    private boolean writing;
    private long readPosition;
    private long bytesRemaining;
    private long totalLength = -1L;
    private MimeType mimeType = MimeType.UNKNOWN;

    public CacheDataSource(Cache cache, DataSource upstream, FileDataSource cacheReadSource, CacheDataSink cacheWriteSink,
            boolean blockOnCache, boolean ignoreCacheOnError, CacheListener listener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadSource = cacheReadSource;
        this.cacheWriteSink = cacheWriteSink;
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.spec = dataSpec;
        this.readPosition = dataSpec.position;
        // Length and type come from the cache's saved info first. They stay -1 and UNKNOWN until
        // upstream supplies them in openNext.
        this.totalLength = cache.getTotalLength(dataSpec.key);
        this.mimeType = cache.getMimeType(dataSpec.key);
        cache.touch(dataSpec.key);
        openNext();
        // Example: totalLength 1000, position 200 and length -1 give 800 bytes to read. With an
        // unknown total and length -1, the count stays -1 and read goes on until a source ends.
        if (totalLength != -1L) {
            bytesRemaining = dataSpec.length == -1L ? totalLength - dataSpec.position : dataSpec.length;
        } else {
            bytesRemaining = dataSpec.length;
        }
        return bytesRemaining;
    }

    private void openNext() throws IOException {
        long cached = cache.getCachedBytes(spec.key);
        // The cache file is used only when the total length is known. Example: with 500 bytes
        // cached and readPosition 200, the 300 bytes from 200 to 499 come from the file.
        if (totalLength != -1L && readPosition < cached) {
            long length = cached - readPosition;
            cacheReadSource.open(cache.getDataFile(spec.key), readPosition, length);
            current = cacheReadSource;
            writing = false;
            return;
        }
        // Subtracts what this read has already consumed: length 800 from position 200, now at 500,
        // leaves 500 to ask upstream for.
        long length = spec.length == -1L ? -1L : spec.length - (readPosition - spec.position);
        upstream.open(new DataSpec(spec.uri, readPosition, readPosition, length, spec.key, spec.flags));
        current = upstream;
        // Upstream fills in the length and type only when the cache lacked them; the info is saved
        // once the length is known.
        if (totalLength == -1L || mimeType == MimeType.UNKNOWN) {
            totalLength = upstream.getTotalLength();
            mimeType = upstream.getMimeType();
            if (totalLength != -1L) {
                // Stale bytes of another length are dropped before caching anew.
                if (cached > totalLength || cache.getTotalLength(spec.key) != totalLength) {
                    cache.getDataFile(spec.key).delete();
                    cached = 0L;
                }
                cache.setContentInfo(spec.key, totalLength, mimeType);
            }
        }
        // Bytes are copied into the cache only when reading starts exactly at its end, so the file
        // stays one unbroken prefix: with 500 bytes cached, a read from 500 appends, but a read
        // from 700 does not. The sink's open is tried last, so the lock is taken only when the
        // other checks pass.
        writing = totalLength != -1L && readPosition == cached && cacheWriteSink.open(spec.key);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0L) {
            return -1;
        }
        if (bytesRemaining != -1L) {
            readLength = (int) Math.min(readLength, bytesRemaining);
        }
        int read = current.read(buffer, offset, readLength);
        if (read == -1 && current == cacheReadSource) {
            // The cached part is used up: go on from upstream.
            current.close();
            openNext();
            read = current.read(buffer, offset, readLength);
        }
        if (read > 0) {
            if (writing) {
                cacheWriteSink.write(buffer, offset, read);
                if (listener != null) {
                    // Writing starts at the cache's end, so readPosition plus read is the number
                    // of bytes now in the cache file.
                    listener.onProgress(readPosition + read, totalLength);
                }
            }
            readPosition += read;
            if (bytesRemaining != -1L) {
                bytesRemaining -= read;
            }
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        // The finally releases the sink and its lock even when closing the source throws.
        try {
            if (current != null) {
                current.close();
            }
        } finally {
            current = null;
            if (writing) {
                writing = false;
                cacheWriteSink.close();
            }
        }
    }

    @Override
    public long getTotalLength() {
        return totalLength;
    }

    @Override
    public MimeType getMimeType() {
        return mimeType;
    }
}
