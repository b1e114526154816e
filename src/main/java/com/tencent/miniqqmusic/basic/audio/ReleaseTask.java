package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.log.Logger;

class ReleaseTask implements Runnable {
	final UrlPlayer player;
	
	ReleaseTask(UrlPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		Logger.debug("UrlPlayer",
				"player release: "
						+ Thread.currentThread().getName());
		// The field still points at the released player afterwards, unlike in ReleaseAndResetTask.
		if (player.mediaPlayer != null) {
			player.mediaPlayer.release();
		}
	}
}
