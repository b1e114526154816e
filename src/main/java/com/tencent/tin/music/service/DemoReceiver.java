/*
 * Broadcast receiver for the demo screen that reacts only to the vkey-ready action by logging a
 * notice and two formatTime results, while any other action passes silently.
 */
package com.tencent.tin.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.tin.common.util.log.Logger;

class DemoReceiver extends BroadcastReceiver {
    final SimpleDemo demo;
    DemoReceiver(SimpleDemo demo){
        super();
        this.demo = demo;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		// getAction can return null, and calling equals on the constant lets that case be skipped
		// without throwing.
		String action = intent.getAction();
		// 判断广播类型
		if (QQPlayerService.VKEY_READY_ACTION.equals(action)) {
			Logger.debug("SimpleDemo", "vkey is ready!!");
			
			Logger.debug("SimpleDemo", QQMusicServiceUtils.formatTime(97755L));
			Logger.error("SimpleDemo", QQMusicServiceUtils.formatTime(1887796L));
				
		}
	}


}
