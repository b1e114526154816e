/*
 * Reads a local file through RandomAccessFile: open seeks to the asked position and fixes how many
 * bytes may be read, and read counts them down until it returns -1. The total length is the file's
 * size. The mime type comes only from the file's extension.
 */
package com.syteria.player.datasource;

import com.syteria.player.proxy.MimeType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a local file (a path, or a file:// uri) from the spec's position.
 */
public class FileDataSource implements DataSource {
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    private RandomAccessFile file;
    private long bytesRemaining;
    private long totalLength = -1L;
    private MimeType mimeType = MimeType.UNKNOWN;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String path = dataSpec.uri.getPath() != null ? dataSpec.uri.getPath() : dataSpec.uri.toString();
        return open(new File(path), dataSpec.position, dataSpec.length);
    }

    /**
     * Opens the given file at position for length bytes (-1 for the rest).
     */
    public long open(File source, long position, long length) throws IOException {
        try {
            file = new RandomAccessFile(source, "r");
            totalLength = file.length();
            file.seek(position);
            // With a 1000-byte file and position 200, length -1 gives 800 and length 900 gives
            // min(900, 800) = 800. Position 1200 gives -200, which is clamped to 0 below, so the
            // first read returns -1.
            bytesRemaining = length == -1L ? totalLength - position : Math.min(length, totalLength - position);
            if (bytesRemaining < 0L) {
                bytesRemaining = 0L;
            }
            String name = source.getName().toLowerCase();
            // Only a ".mp4" ending, in any case, maps to MP4.
            mimeType = name.endsWith(".mp4") ? MimeType.MP4 : MimeType.UNKNOWN;
            return bytesRemaining;
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0L) {
            return -1;
        }
        try {
            // The cast is bounded by readLength, an int.
            int read = file.read(buffer, offset, (int) Math.min(readLength, bytesRemaining));
            if (read > 0) {
                bytesRemaining -= read;
            }
            return read;
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            try {
                file.close();
            } finally {
                // file is cleared even when close throws, so a second close does nothing.
                file = null;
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
