/*
 * Passes the music library's error, debug and warn callbacks straight to the app Logger and keeps
 * the library's own tag; MusicPlayerManager.init registers it as the song listener.
 */
package com.tencent.tin.music.service;

import com.tencent.miniqqmusic.basic.log.LogCallback;
import com.tencent.tin.common.util.log.Logger;

/**
 * 实现LogCallback接口方法
 *
 */
class PlayerLogger implements LogCallback {
    final MusicPlayerManager manager;
    PlayerLogger(MusicPlayerManager manager){
        this.manager = manager;
    }

	@Override
	public void error(String tag, String log) {
		// 此回调中输出库的出错信息
		Logger.error(tag, log);
	}

	@Override
	public void debug(String tag, String log) {
		// 此回调中输出库的调试信息
		Logger.debug(tag, log);	
	}

	@Override
	public void warn(String tag, String log) {
		// 此回调中输出库的警告信息
		Logger.warn(tag, log);
	}
}
