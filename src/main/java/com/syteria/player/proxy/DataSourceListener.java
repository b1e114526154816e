/*
 * Callback for upstream HTTP errors, with headers as a map from each name to its list of values.
 */
package com.syteria.player.proxy;

import java.util.List;
import java.util.Map;

/**
 * Told when the proxy's upstream answers with an error: the response code, a message, the response
 * headers and the time taken in milliseconds.
 */
public interface DataSourceListener {
    void onError(int code, String message, Map<String, List<String>> headers, int elapsedMs);
}
