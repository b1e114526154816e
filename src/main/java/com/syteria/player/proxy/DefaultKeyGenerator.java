/*
 * Turns a URL into a cache key: network URLs become ten characters of a hash of their path, and
 * anything else is returned as is.
 */
package com.syteria.player.proxy;

import android.webkit.URLUtil;

import com.syteria.player.util.HashUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class DefaultKeyGenerator implements KeyGenerator {

    @Override
    public String generateKey(String url) {
        String key = null;
        if (URLUtil.isNetworkUrl(url)) {
            URL source = null;
            try {
                source = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // A malformed network URL leaves source null, so null is returned.
            if (source != null) {
                key = HashUtil.hash(source.getPath()).substring(0, 10);
            }
        } else {
            key = url;
        }
        return key;
    }
}
