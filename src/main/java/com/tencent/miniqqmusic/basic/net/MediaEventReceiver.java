/*
 * Broadcast receiver held by the connection service. Storage eject stops the service's tasks and
 * storage mount starts them again. The player exit action cancels every pending task and schedules
 * the service to stop through its stop handler.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.log.Logger;

/**
 * 监听SD卡状态和退出广播.
 */
class MediaEventReceiver extends BroadcastReceiver {
	/**
	 * 对服务的强引用.
	 */
	final ConnectionService service;

	MediaEventReceiver(ConnectionService service) {
		this.service = service;
	}

	/**
	 * Receives sdcard intents and the player exit intent.
	 */
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
			Logger.debug("ConnectionService",
					"[DownloadFileService]BroadcastReceiver.onReceive ACTION_MEDIA_EJECT");
			service.stopTasks();
		} else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			Logger.debug("ConnectionService",
					"[DownloadFileService]BroadcastReceiver.onReceive ACTION_MEDIA_MOUNTED");
			service.startTasks();
		} else if (action.equalsIgnoreCase(QQPlayerService.EXIT_ACTION)) {
			
			// Tasks are cancelled first. The stop then arrives 100 ms later as a handler message
			// rather than inside onReceive.
			TaskDispatcher.getInstance().cancelAll();
			/**
			 * 服务将被延时一小段时间(100毫秒)后再停止
			 */
			service.stopHandler.sendEmptyMessageDelayed(0, 100);
		}
	}
}
