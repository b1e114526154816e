/*
 * Service binding callback that hands the bound player binder to the controller and announces
 * readiness.
 */
package com.tencent.miniqqmusic.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.miniqqmusic.basic.audio.QQPlayerServiceStub;

/**
 * 播放服务连接
 *
 */  
class PlayerConnection implements ServiceConnection {

	final PlayerServiceController controller;
	
	PlayerConnection(PlayerServiceController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		controller.playerService = QQPlayerServiceStub.asInterface(service);
		// The first connection to bind fills the shared utility reference, and later ones leave it
		// as it is. The controller's own reference is always overwritten.
		if (QQMusicServiceUtils.playerService == null) {
			QQMusicServiceUtils.playerService = controller.playerService;
		}
		if (controller.listener != null) {
			controller.listener.onReady();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
