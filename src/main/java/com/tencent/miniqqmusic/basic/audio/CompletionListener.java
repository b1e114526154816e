/*
 * When playback ends, stops the UrlPlayer with notify true, which skips stopPlayer's own (4, -1)
 * report, and then reports (1, -1).
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final UrlPlayer player;
	
	CompletionListener(UrlPlayer player) {
		this.player = player;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		player.stopPlayer(true);
		player.notifyError(1, -1);
	}
}
