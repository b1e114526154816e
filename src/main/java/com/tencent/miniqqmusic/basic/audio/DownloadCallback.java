/*
 * Listens to the media proxy's cache events for one UrlPlayer. When a download finishes for the
 * URL the player is currently using and the file exists, the file goes to SongCacheManager
 * together with the player's song info. Progress events are ignored, and a fallback-to-default
 * event clears the shared UrlPlayer.vkeyReady flag.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.proxy.CacheListener;

import java.io.File;

class DownloadCallback implements CacheListener {
	final UrlPlayer player;
	
	DownloadCallback(UrlPlayer player) {
		this.player = player;
	}

	@Override
	public void onDownloadProgress(String url, String path) {
	
	}

	@Override
	public void onDownloadFinished(String url, String path) {
		Logger.debug("MINIQQMUSIC_TIMESTAMP",
				"download callback begin: "
						+ MiniQQMusicConfig.getElapsedTime());
		if (url != null && url.equals(player.sourceUrl)) {
			File file = new File(path);
			if (file != null && file.exists()) {
				SongCacheManager.getInstance().cacheSong(file,
						player.songInfo);
			}
		}

		Logger.debug("MINIQQMUSIC_TIMESTAMP",
				"download callback end: "
						+ MiniQQMusicConfig.getElapsedTime());
	}

	@Override
	public void onFallbackToDefault() {
		UrlPlayer.vkeyReady = false;
	}
}
