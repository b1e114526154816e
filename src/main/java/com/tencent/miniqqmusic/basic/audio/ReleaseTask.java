package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

import com.tencent.miniqqmusic.basic.log.Logger;

class ReleaseTask implements Runnable {
	final UrlPlayer player;
	private final MediaPlayer mediaPlayer;
	
	ReleaseTask(UrlPlayer player) {
		this.player = player;
		this.mediaPlayer = player.mediaPlayer;
	}

	@Override
	public void run() {
		Logger.debug("UrlPlayer",
				"player release: "
						+ Thread.currentThread().getName());
		// Releases the player the field held when the task was made, and leaves the field as it
		// is, unlike ReleaseAndResetTask.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
