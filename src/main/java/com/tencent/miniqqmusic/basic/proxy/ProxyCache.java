/*
 * Singleton that keeps a Context from init() and hands out the cache folder path read from
 * MiniQQMusicConfig, creating the folder on request.
 */
package com.tencent.miniqqmusic.basic.proxy;

import android.content.Context;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;

import java.io.File;

/**
 * Where the local media server keeps the songs it fetched.
 */
public class ProxyCache {
	private static final ProxyCache instance = new ProxyCache();
	private Context context;

	public static ProxyCache getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * The cache folder with a trailing separator; created when create is set.
	 */
	public String getCacheDir(boolean create) {
		String dir = MiniQQMusicConfig.getCacheDirectory();
		if (create) {
			// The result of mkdirs is ignored: an existing folder and a failed creation both
			// return the same path.
			new File(dir).mkdirs();
		}
		return dir;
	}

	public static boolean exists(String path) {
		// Null and empty paths count as missing without touching the file system.
		return path != null && path.length() > 0 && new File(path).exists();
	}
}
