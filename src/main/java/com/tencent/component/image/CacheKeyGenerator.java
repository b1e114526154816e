/*
 * Interface that maps a URL and its display options to a cache key string.
 */
package com.tencent.component.image;

/**
 * Gives the string a URL is cached under; null or empty means the URL itself.
 */
public interface CacheKeyGenerator {
    String generateKey(String url, DisplayOptions options);
}
