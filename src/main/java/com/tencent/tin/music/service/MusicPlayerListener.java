/*
 * Listener that MusicPlayerManager.init hands to MusicManager; both callbacks are empty, so ready
 * and release cause no action.
 */
package com.tencent.tin.music.service;

import com.tencent.miniqqmusic.ManagerListener;

/**
 * 实现接口ManagerListener中的方法
 *
 */
class MusicPlayerListener implements ManagerListener {
    final MusicPlayerManager manager;
    MusicPlayerListener(MusicPlayerManager manager){
       this.manager = manager;
    }

	@Override
	public void onReady() {

	}

	@Override
	public void onRelease() {

	}
}
