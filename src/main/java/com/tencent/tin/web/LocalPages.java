/*
 * Rewrites web page urls before a web screen loads them. Non-web schemes, local hosts and an empty
 * base come back unchanged; any other url is rebuilt from the base, its last path segment and its
 * encoded query.
 */
package com.tencent.tin.web;

import android.net.Uri;

/**
 * Points the pages the web screens open on outside hosts at pages on this machine: the system
 * property tin.web.pages holds the base that takes the page's file name and query, by default the
 * pages in the app's assets (http://y.example/m/search.html?_wv=2 gives
 * file:///android_asset/pages/search.html?_wv=2). Set empty, outside pages load as given. When the
 * system property tin.music.server names this machine's music server, a page put here gets its base
 * url as the query parameter musicServer, where the music page reads its songs from.
 */
public final class LocalPages {
    private static final String ASSETS = "file:///android_asset/pages/";

    private LocalPages() {
    }

    public static String map(String url) {
        String base = System.getProperty("tin.web.pages", ASSETS);
        // A null url parses as the text "null", which has no scheme, so it comes back unchanged.
        Uri uri = Uri.parse(String.valueOf(url));
        String host = String.valueOf(uri.getHost());
        if (base.isEmpty() || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
            || host.equals("localhost") || host.startsWith("127."))
            return url;
        String name = uri.getLastPathSegment();
        String query = uri.getEncodedQuery() == null ? "" : uri.getEncodedQuery();
        String music = System.getProperty("tin.music.server", "");
        // The music server goes after any existing query, percent-encoded so that its own
        // separators stay inside the value.
        if (!music.isEmpty())
            query += (query.isEmpty() ? "" : "&") + "musicServer=" + Uri.encode(music);
        return base + (name == null ? "" : name) + (query.isEmpty() ? "" : "?" + query);
    }
}
