/*
 * Once a UrlPlayer's MediaPlayer finishes async preparation, starts it, marks the player ready
 * with playState 0 and reports (4, -1). An IllegalStateException from start is only logged, so
 * ready and state 0 are set even then.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final UrlPlayer player;

	PreparedListener(UrlPlayer player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (mp != null) {
			try {
                Logger.debug("MINIQQMUSIC_TIMESTAMP",
						"start: "
								+ MiniQQMusicConfig.getElapsedTime());
				mp.start();
			} catch (IllegalStateException e) {
				Logger.error("UrlPlayer",
						e.getMessage());
			}
			player.ready = true;
			player.playState = 0;

			player.notifyError(4, -1);
		}
	}
}
