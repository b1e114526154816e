/*
 * Requests and gives up audio focus for the music stream on behalf of a player service. Focus
 * changes go to an AudioFocusListener, which reads this helper's host and pausedByFocus fields.
 * Both calls return true only when AudioManager answers 1 (AUDIOFOCUS_REQUEST_GRANTED) on API 8 or
 * newer; older releases and any exception give false.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper {

	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener focusListener =
			new AudioFocusListener(this);
	/**
	 * Set by the listener when focus loss pauses a playing host, so that a later gain resumes only
	 * what focus took away.
	 */
	boolean pausedByFocus;
	
	IQQPlayerService host;

	public AudioFocusHelper(Context context, IQQPlayerService caller) {
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		this.host = caller;
	}

	public boolean requestFocus() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				boolean success = (1 == audioManager.requestAudioFocus(
						focusListener, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN));
				return success;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public boolean abandonFocus() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				boolean bsuccess = (1 == audioManager
						.abandonAudioFocus(this.focusListener));
				return bsuccess;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
