/*
 * Fetches one byte range of a remote stream over HttpURLConnection and hands it out through read.
 * open sends a Range header, rejects non-2xx answers, and works out the total length and the bytes
 * still to deliver. When the server ignores the range, open skips to the asked position itself.
 * read counts bytes down against that budget, and close releases the stream and the connection.
 * Calls must run in the order open, read, close, because all three share the connection and stream
 * fields.
 */
package com.syteria.player.datasource;

import com.syteria.player.proxy.MimeType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Reads a stream over HttpURLConnection, asking for the spec's range.
 */
public class DefaultHttpDataSource implements HttpDataSource {
    private final String userAgent;
    private final Map<String, String> requestProperties;
    private HttpURLConnection connection;
    private InputStream inputStream;
    /**
     * Stays -1 when the total size is unknown, for example when a 206 answer has no usable
     * Content-Range.
     */
    private long totalLength = -1L;
    /**
     * Set to -1 when the length is unknown; read then takes as much as asked until the stream
     * ends.
     */
    private long bytesRemaining = -1L;
    private MimeType mimeType = MimeType.UNKNOWN;

    public DefaultHttpDataSource(String userAgent, Map<String, String> requestProperties) {
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("User-Agent", userAgent);
            if (requestProperties != null) {
                for (Map.Entry<String, String> entry : requestProperties.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Position 100 with length 50 sends "bytes=100-149". Position 100 with length -1 sends
            // "bytes=100-". Position 0 with length -1 sends no Range header.
            if (dataSpec.position > 0L || dataSpec.length != -1L) {
                String range = "bytes=" + dataSpec.position + "-";
                if (dataSpec.length != -1L) {
                    range += (dataSpec.position + dataSpec.length - 1L);
                }
                connection.setRequestProperty("Range", range);
            }
            connection.connect();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                // The headers are taken before closeConnection, because disconnect drops the
                // connection they come from.
                Map<String, java.util.List<String>> headers = connection.getHeaderFields();
                closeConnection();
                throw new InvalidResponseCodeException(code, headers);
            }
            String type = connection.getContentType();
            mimeType = type == null ? MimeType.UNKNOWN : MimeType.fromString(type);
            // getContentLength is -1 when the server sends none. For a 206 answer it is the length
            // of the partial body, not of the whole stream.
            long contentLength = connection.getContentLength();
            bytesRemaining = contentLength;
            if (code == 206) {
                String contentRange = connection.getHeaderField("Content-Range");
                int slash = contentRange == null ? -1 : contentRange.lastIndexOf('/');
                totalLength = -1L;
                if (slash >= 0) {
                    try {
                        totalLength = Long.parseLong(contentRange.substring(slash + 1).trim());
                    } catch (NumberFormatException e) {
                        totalLength = -1L;
                    }
                }
            } else {
                // A 200 answer carries the whole stream, so its body length is the total.
                totalLength = contentLength;
                // The server ignored the range: skip up to the asked position.
                if (dataSpec.position > 0L) {
                    inputStream = connection.getInputStream();
                    long skipped = 0L;
                    while (skipped < dataSpec.position) {
                        // skip may return fewer bytes than asked, so it loops. A return of 0 or
                        // less stops the loop, which leaves skipped short of the asked position.
                        long n = inputStream.skip(dataSpec.position - skipped);
                        if (n <= 0L) {
                            break;
                        }
                        skipped += n;
                    }
                    if (bytesRemaining != -1L) {
                        bytesRemaining -= skipped;
                    }
                }
                // Caps the budget at the asked length, e.g. 1000 bytes left after skipping with 50
                // asked gives 50.
                if (dataSpec.length != -1L) {
                    bytesRemaining = bytesRemaining == -1L
                            ? dataSpec.length : Math.min(bytesRemaining, dataSpec.length);
                }
            }
            // The skip branch has already opened the stream, and calling getInputStream again here
            // would not be needed.
            if (inputStream == null) {
                inputStream = connection.getInputStream();
            }
            return bytesRemaining;
        } catch (HttpDataSourceException e) {
            // HttpDataSourceException extends IOException, so it is rethrown here to keep the
            // catch below from wrapping it a second time.
            throw e;
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0L) {
            return -1;
        }
        try {
            // The cast cannot overflow, because the minimum is never larger than readLength, which
            // is an int.
            int toRead = bytesRemaining == -1L ? readLength : (int) Math.min(readLength, bytesRemaining);
            int read = inputStream.read(buffer, offset, toRead);
            // A return of -1 at the end of the stream is passed on without changing the count.
            if (read > 0 && bytesRemaining != -1L) {
                bytesRemaining -= read;
            }
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e);
        }
    }

    @Override
    public void close() throws IOException {
        // The finally block disconnects even when closing the stream throws.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            closeConnection();
        }
    }

    private void closeConnection() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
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
