/*
 * Maps MediaPlayer errors for an AbstractPlayer after setting playState to 6. A dead server only
 * returns true. An unknown error whose extra is -1004 reports (7, -101), and every other error
 * reports (2, -1). All cases except the dead server return false.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

import com.tencent.miniqqmusic.basic.log.Logger;

class ErrorListener implements MediaPlayer.OnErrorListener {
	final AbstractPlayer player;
	
	ErrorListener(AbstractPlayer player) {
		this.player = player;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		player.playState = 6;
		Logger.error(
				"UrlPlayer:onError::",
				"APlayer onError. what : " + what + " ; extra : "
						+ extra);
		boolean flag = false;
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			flag = true;
			break;
			
			// extra = -1004 是 I/O 错误
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				if (extra == -1004) {
					player.notifyError(7, -101);
					break;
				}
				// fall through
			default:
				player.notifyError(2,
						-1);
				break;
		}
		return flag;
	}
}
