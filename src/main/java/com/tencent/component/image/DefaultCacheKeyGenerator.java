package com.tencent.component.image;

/**
 * Caches a URL under itself without its query and fragment for local files, and as it is for
 * network URLs.
 */
class DefaultCacheKeyGenerator implements CacheKeyGenerator {
    @Override
    public String generateKey(String url, DisplayOptions options) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        int cut = url.indexOf('#');
        return cut >= 0 ? url.substring(0, cut) : url;
    }
}
