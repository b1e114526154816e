/*
 * Receives the accumulated elapsed time in milliseconds after each frame.
 */
package com.tencent.tin.widget.mvView;

public interface OnTimeUpdateListener {
	public void onTimeUpdate(int elapsedTime);
}
