/*
 * Runs on its own thread, started by stopPlayer. It releases the UrlPlayer's current MediaPlayer,
 * then nulls it and clears ready, the three positions and the context. After this, isReady finds
 * no MediaPlayer to prepare.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.log.Logger;

class ReleaseAndResetTask implements Runnable {
	final UrlPlayer player;
	
	ReleaseAndResetTask(UrlPlayer player) {
		this.player = player;
	}
	
	@Override
	public void run() {
		Logger.debug("UrlPlayer",
				"player release: "
						+ Thread.currentThread().getName());
		if (player.mediaPlayer != null) {
			player.mediaPlayer.release();
		}
		player.mediaPlayer = null;
		player.ready = false;
		player.startPosition = 0;
		player.pausePosition = 0;
		player.bufferPosition = 0;
		player.context = null;
	}
}
