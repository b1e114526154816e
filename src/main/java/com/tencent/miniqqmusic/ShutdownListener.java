/*
 * Callback fired by MusicManager.release after the player controller has stopped.
 */
package com.tencent.miniqqmusic;

/**
 * Lib关闭监听器
 *
 */  
public interface ShutdownListener {

	public void onShutdown();
	
}
