/*
 * Callback pair a player service controller uses to report that playback is ready or released.
 */
package com.tencent.miniqqmusic;

public interface ManagerListener {

	public void onReady();

	public void onRelease();
	
}
