/*
 * Declares three callbacks for a download notifier: progress and finish carry the song url and a
 * file path, and the fallback notice carries nothing.
 */
package com.tencent.miniqqmusic.basic.proxy;

/**
 * Told by the local media server about a song's download: progress, the cached file when done,
 * and when the stream server refuses (the player then falls back to the default address).
 */
public interface CacheListener {
	void onDownloadProgress(String url, String path);

	void onDownloadFinished(String url, String path);

	void onFallbackToDefault();
}
