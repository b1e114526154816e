/*
 * Adds HTTP error types to DataSource, and DefaultHttpDataSource throws them from open and read.
 */
package com.syteria.player.datasource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A DataSource over HTTP, and its errors.
 */
public interface HttpDataSource extends DataSource {

    /**
     * Wraps both I/O failures and plain messages, so callers can catch every HTTP failure as a
     * single type.
     */
    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message) {
            super(message);
        }

        public HttpDataSourceException(IOException cause) {
            super(cause);
        }
    }

    /**
     * Thrown for any answer outside 200 to 299, after the connection is closed, and it carries the
     * code and the response headers.
     */
    class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final Map<String, List<String>> headerFields;

        public InvalidResponseCodeException(int responseCode, Map<String, List<String>> headerFields) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
            this.headerFields = headerFields;
        }
    }
}
