/*
 * Answers the vkey request for one UrlPlayer. Code 0 sets the shared vkeyReady and reruns isReady.
 * Any other code reports (7, -105) and unregisters the callback, and it clears vkeyReady only when
 * the result is null.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.serverconfig.PlayCallback;

class VkeyCallback implements PlayCallback {
	final UrlPlayer player;
	
	VkeyCallback(UrlPlayer player) {
		this.player = player;
	}
	
	@Override
	public void onResult(int code, String result) {
		if (code == 0) {
			UrlPlayer.vkeyReady = true;

			player.isReady();
		} else {
			player.notifyError(7, -105);
			ConfigManager2.getInstance().removeCallback(this);

			if (result == null) {
				UrlPlayer.vkeyReady = false;
			}
		}
	}
}
