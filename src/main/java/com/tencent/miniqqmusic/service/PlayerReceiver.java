/*
 * Relays broadcasts from the player service to the controller's side: a song change is
 * re-broadcast under the controller's suffixed action, and a metadata change is passed to
 * SongHandler.
 */
package com.tencent.miniqqmusic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * 服务广播receiver .
 * 功能： 主要用于接收服务广播，并对controller和后台线程间做数据中转
 *
 */
class PlayerReceiver extends BroadcastReceiver {

	private final PlayerServiceController controller;

	PlayerReceiver(PlayerServiceController controller) {
		this.controller = controller;
	}

	/**
	 * 广播接收 .
	 * （曲目变化，元数据变化，tips，完成播放）
	 * 注意： 接收到广播后要做哪写数据中转
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents without an action are ignored.
		if (action != null) {
			if (action.equals(QQPlayerService.PLAY_SONG_CHANGED_ACTION)) {
				// The context is set by PlayerServiceController.start, so re-broadcasting needs
				// start to have run first.
				if (controller.context != null) {
					Intent broadcast = new Intent(PlayerServiceController.playSongChangedAction);
					controller.context.sendBroadcast(broadcast);
				}
			} else if (action.equals(QQPlayerService.META_CHANGED_ACTION)) {
				// The "songinfo" extra is cast to SongInfo, so it must be that type. Delivery also
				// requires the controller's songNotifyEnabled flag.
				Parcelable song = intent
						.getParcelableExtra("songinfo");
				if (null != song && controller.songNotifyEnabled) {
					SongHandler.getInstance().onSongChanged((SongInfo) song);
				}
			} else if (action.equals(QQPlayerService.TIPS_ACTION)) {
				// Reads the tips type, which is -1 when the extra is absent.
				intent.getIntExtra("tipsType", -1);
			} else if (action.equals(QQPlayerService.PLAYBACK_COMPLETE_ACTION)) {
			}
		}
	}
}
