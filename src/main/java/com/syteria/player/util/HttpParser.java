/*
 * Parses the head of one HTTP request and builds the head of the reply. The constructor reads the
 * client's stream up to the blank line and keeps the raw text. It pulls the query parameters out
 * of the request line. parseRange reads the Range header from that text. buildResponseHeader
 * writes the matching 200 or 206 head, including the status line, lengths and the closing blank
 * line.
 */
package com.syteria.player.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the head of one HTTP request from the proxy's client socket, and builds the head of the
 * proxy's answer.
 */
public class HttpParser {
    /**
     * Holds the raw request head, including the final blank line.
     */
    private final String requestHeader;
    /**
     * A repeated parameter name keeps its last value.
     */
    private final Map<String, String> parameters = new HashMap<String, String>();

    /**
     * Reading byte by byte consumes nothing past the head. Each byte becomes one char, so any
     * non-ASCII header bytes are taken as Latin-1.
     */
    public HttpParser(InputStream is) throws IOException {
        StringBuilder builder = new StringBuilder();
        int previous = -1;
        int lineLength = 0;
        int c;
        // The head ends at the first empty line.
        while ((c = is.read()) != -1) {
            builder.append((char) c);
            if (c == '\n') {
                // lineLength counts the chars since the last '\n'. A blank line is a bare "\n" (0)
                // or "\r\n" (1 with '\r' before it). If the stream ends first, whatever was read
                // is kept.
                if (lineLength == 0 || (lineLength == 1 && previous == '\r')) {
                    break;
                }
                lineLength = 0;
            } else {
                lineLength++;
            }
            previous = c;
        }
        this.requestHeader = builder.toString();
        parseRequestLine();
    }

    private void parseRequestLine() {
        int end = requestHeader.indexOf('\n');
        String line = end < 0 ? requestHeader : requestHeader.substring(0, end);
        // "GET /v?url=a%2Fb&x HTTP/1.1" gives parts[1] = "/v?url=a%2Fb&x".
        String[] parts = line.trim().split(" ");
        if (parts.length < 2) {
            return;
        }
        int query = parts[1].indexOf('?');
        if (query < 0) {
            return;
        }
        for (String pair : parts[1].substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or with an empty name, such as "x" or "=1".
            if (eq <= 0) {
                continue;
            }
            try {
                // "a%2Fb" decodes to "a/b", and '+' becomes a space.
                parameters.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                parameters.put(pair.substring(0, eq), pair.substring(eq + 1));
            } catch (IllegalArgumentException e) {
                parameters.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public String getRequestHeader() {
        return requestHeader;
    }

    /**
     * The byte range asked for: {start, end}; start is -1 without a Range header, end is -1 when
     * open.
     */
    public static long[] parseRange(String header) {
        long[] range = new long[] {-1L, -1L};
        if (header == null) {
            return range;
        }
        // Only the first Range line counts. "bytes=100-" gives {100, -1}, "bytes=100-199" gives
        // {100, 199}, and "bytes=-500" gives {-1, 500}, because a leading dash leaves the start
        // unset.
        for (String line : header.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.US);
            if (!lower.startsWith("range:")) {
                continue;
            }
            // The index found in the lowercased copy is used on the original line, and both have
            // the same length for ASCII header text.
            int eq = lower.indexOf("bytes=");
            if (eq < 0) {
                break;
            }
            String spec = line.substring(eq + 6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash > 0) {
                    range[0] = Long.parseLong(spec.substring(0, dash).trim());
                }
                if (dash >= 0 && dash < spec.length() - 1) {
                    range[1] = Long.parseLong(spec.substring(dash + 1).trim());
                }
            } catch (NumberFormatException e) {
                // A non-number on either side resets both values, so a half-parsed range is never
                // returned.
                range[0] = -1L;
                range[1] = -1L;
            }
            break;
        }
        return range;
    }

    /**
     * A 200 answer when the whole stream is sent, else 206 with its Content-Range. A total of -1
     * leaves the length out.
     */
    public static String buildResponseHeader(long start, long totalLength, String mimeType) {
        StringBuilder builder = new StringBuilder();
        // Start 0 or -1 with total 1000 gives 200 and Content-Length 1000. Start 100 gives 206,
        // Content-Length 900 and "Content-Range: bytes 100-999/1000".
        if (start <= 0L) {
            builder.append("HTTP/1.1 200 OK\r\n");
            if (totalLength >= 0L) {
                builder.append("Content-Length: ").append(totalLength).append("\r\n");
            }
        } else {
            builder.append("HTTP/1.1 206 Partial Content\r\n");
            if (totalLength >= 0L) {
                builder.append("Content-Length: ").append(totalLength - start).append("\r\n");
                builder.append("Content-Range: bytes ").append(start).append('-').append(totalLength - 1L).append('/').append(totalLength).append("\r\n");
            }
        }
        builder.append("Content-Type: ").append(mimeType).append("\r\n");
        builder.append("Accept-Ranges: bytes\r\n");
        // Closing the connection after each reply means one request per connection, and the blank
        // line below ends the head.
        builder.append("Connection: close\r\n");
        builder.append("\r\n");
        return builder.toString();
    }
}
