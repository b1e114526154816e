/*
 * Static settings read across the library: folder paths rebuilt on each call from the app's
 * storage, a start-time clock for elapsed-time logs, fixed limits and ids, and url rewriting.
 * toServiceHost swaps the scheme and host of outside urls for the base from getServiceHost, and
 * leaves local urls alone, as well as all urls when that base is empty.
 */
package com.tencent.miniqqmusic.basic.config;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.net.URI;

/**
 * Settings of the music library: its folders, limits, service addresses (placeholders, which
 * toServiceHost points at the music server) and the clock its timing logs use.
 */
public class MiniQQMusicConfig {
	private static final String SERVICE_HOST = "http://music.example";
	/**
	 * volatile, so a mark made on one thread is seen by getElapsedTime on another.
	 */
	private static volatile long startTime = System.currentTimeMillis();
	private static volatile int threadLimit = 10;

	/**
	 * Prefers the app's external files folder, then the internal one when external storage is
	 * unavailable, then the fixed fallback path when PreferencesManager.appContext is not set yet.
	 * The result can therefore change once init has run.
	 */
	private static String baseDirectory() {
		Context context = PreferencesManager.appContext;
		File dir = null;
		if (context != null) {
			dir = context.getExternalFilesDir(null);
			if (dir == null) {
				dir = context.getFilesDir();
			}
		}
		String path = dir == null ? "/sdcard/miniqqmusic" : dir.getAbsolutePath() + File.separator + "miniqqmusic";
		// Ends with a separator so the getters can append a folder name directly.
		return path + File.separator;
	}

	public static String getSongDirectory() {
		return baseDirectory() + "song" + File.separator;
	}

	public static String getAlbumDirectory() {
		return baseDirectory() + "album" + File.separator;
	}

	public static String getCacheDirectory() {
		return baseDirectory() + "cache" + File.separator;
	}

	public static void markStartTime() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * Milliseconds since the last markStartTime.
	 */
	public static long getElapsedTime() {
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * How many songs the cache keeps.
	 */
	public static int getThreadLimit() {
		return threadLimit;
	}

	public static void setThreadLimit(int limit) {
		threadLimit = limit;
	}

	/**
	 * Suffix of the library's broadcast actions, so they stay apart from other apps' players. It
	 * is a constant, as the service and its callers must agree on it from class load on.
	 */
	public static String getQzoneSuffix() {
		return "_tin";
	}

	/**
	 * A session is fetched again after this many milliseconds.
	 */
	public static long getCacheExpiry() {
		// 12 hours: 12 × 60 × 60 × 1000 = 43,200,000 ms.
		return 12L * 60L * 60L * 1000L;
	}

	public static String getUserId() {
		return "0";
	}

	public static String getSessionKey() {
		return "0";
	}

	public static String getMusicUrl() {
		return Build.MODEL;
	}

	public static String getStatUrl() {
		return Build.VERSION.RELEASE;
	}

	public static String getSourceUrl() {
		return getVersionCode();
	}

	public static String getAppName() {
		return "miniqqmusic";
	}

	public static String getVersionCode() {
		return "1";
	}

	/**
	 * Where the play-server config is asked for.
	 */
	public static String getRequestUrl() {
		// Built from SERVICE_HOST directly; this url does not pass through toServiceHost here.
		return SERVICE_HOST + "/config";
	}

	/**
	 * Base url of the music server every outside host of the library is pointed at: the system
	 * property tin.music.server, "" when unset.
	 */
	public static String getServiceHost() {
		return System.getProperty("tin.music.server", "");
	}

	/**
	 * The url with its scheme and host replaced by getServiceHost(); urls of this machine stay, and
	 * so do all urls when no music server is set.
	 */
	public static String toServiceHost(String url) {
		try {
			URI uri = new URI(url);
			String host = uri.getHost();
			if (host == null || "localhost".equals(host) || host.startsWith("127.") || "[::1]".equals(host)) {
				return url;
			}
			// The trailing slash is dropped so it does not double the path's leading one.
			String base = getServiceHost().replaceAll("/$", "");
			if (base.length() == 0) {
				return url;
			}
			// For example, base S and a url with path /a/b, query q=1 and a fragment give
			// S/a/b?q=1; the fragment and any port are dropped.
			return base + (uri.getRawPath() == null ? "" : uri.getRawPath())
					+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
		} catch (Exception e) {
			// A malformed url is returned unchanged.
			return url;
		}
	}

	public static boolean isProxyEnabled() {
		return true;
	}

	public static int getAlbumWidth() {
		return 150;
	}

	public static int getAlbumHeight() {
		return 150;
	}
}
