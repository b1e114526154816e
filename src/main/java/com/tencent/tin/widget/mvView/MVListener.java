/*
 * Callbacks MVDirector fires when a click toggles playback and when playback finishes.
 */
package com.tencent.tin.widget.mvView;

public interface MVListener {
	void start();
	void pause();
	void finish();
}
