/*
 * Receives broadcasts for MusicPlayerManager. Vkey-ready is only logged, while a play-state change
 * is read back from the service and sent to the manager's webCallback as a text state. Play-state
 * broadcasts arrive only after setMonitor(1) registers for them.
 */
package com.tencent.tin.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.tin.common.util.log.Logger;

/**
 * vkey就绪与播放状态变化的广播接收器
 *
 */
class PlayStateReceiver extends BroadcastReceiver {
	final MusicPlayerManager manager;
	PlayStateReceiver(MusicPlayerManager manager){
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (QQPlayerService.VKEY_READY_ACTION.equals(action)) {
			Logger.debug(manager.tag, "vkey is ready!!");


		}else if (QQPlayerService.PLAY_STATE_CHANGED_ACTION.equals(action)){
			Logger.debug(manager.tag, "play state changed:" + MusicPlayerManager.getPlayState());
			// 将新的播放状态回调给web端
			if (manager.webCallback != null) {
				// The state is queried again here rather than taken from the intent; with no
				// service it comes back as 2, so the web side gets stop.
				manager.webCallback.onCallbackResult(MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()));
			}
		}
	}

}
