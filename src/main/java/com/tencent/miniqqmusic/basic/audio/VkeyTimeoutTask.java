/*
 * Runs on the Timer thread once the vkey wait ends. If ConfigManager2 still has no server, it
 * posts message 99 to the player's main-thread timeoutHandler; otherwise it does nothing.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.log.Logger;

import java.util.TimerTask;

class VkeyTimeoutTask extends TimerTask {
	final UrlPlayer player;

	VkeyTimeoutTask(UrlPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		Logger.info("UrlPlayer", "Vkey check.");
		if (!ConfigManager2.getInstance().hasServer()) {
			Logger.error("UrlPlayer", "Vkey timeout!");
			player.timeoutHandler.sendEmptyMessage(99);
		}
	}
}
