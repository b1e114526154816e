/*
 * For two specific hosts, keys a URL by the first 10 characters of the hash of its last non-empty
 * path segment, so the same file name under different directories shares one key. Every other URL
 * is keyed as in DefaultKeyGenerator.
 */
package com.syteria.player.proxy;

import android.webkit.URLUtil;

import com.syteria.player.util.HashUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class QqKeyGenerator extends DefaultKeyGenerator {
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

            if (source != null) {
                String host = source.getHost();
                if (host.toLowerCase().equals("vwecam.tc.qq.com") || host.toLowerCase().equals("vliveachy.tc.qq.com")) {
                    String path = source.getPath();
                    String lastPath = lastPathSegment(path);
                    key = HashUtil.hash(lastPath).substring(0, 10);
                    return key;
                }
            }
            key = super.generateKey(url);
        } else {
            key = url;
        }
        return key;
    }

    /**
     * Example: "/a/b/c.mp4/" splits to ["", "a", "b", "c.mp4"] and returns "c.mp4". A path with no
     * non-empty segment, such as "/", returns null.
     */
    static String lastPathSegment(String path) {
        String[] segments = path.split("/");

        for (int i = segments.length - 1; i >= 0; i--) {
            if (segments[i].length() > 0) {
                return segments[i];
            }
        }

        return null;
    }
}
