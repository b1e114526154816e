/*
 * Reacts only to ACTION_MEDIA_EJECT and tells the service which storage path is going away.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the external storage goes away, songs on it can no longer play: playback stops.
 */
class MediaMountReceiver extends BroadcastReceiver {
	final QQPlayerService service;

	MediaMountReceiver(QQPlayerService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
			// The intent data is the mount point's uri; its path is passed on, or null when the
			// intent carries no data.
			service.closeExternalStorage(intent.getData() == null ? null : intent.getData().getPath());
		}
	}
}
