/*
 * Pauses or resumes the helper's host as audio focus changes. Any loss, whether permanent,
 * transient or duckable, pauses a playing host and sets pausedByFocus. A gain resumes only when
 * the host is not playing and that flag is set. When a loss finds nothing playing, the flag is
 * cleared, so a pause the user made is not undone by the next gain. Nothing runs below API 8, and
 * other exceptions are swallowed by the outer catch.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.AudioManager;
import android.os.Build;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.log.Logger;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	
	final AudioFocusHelper helper;
	
	AudioFocusListener(AudioFocusHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			return;
		}
		
		try {

			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					// resume playback
					try {
						if (helper.host != null) {
							if (!helper.host.isPlaying()
							        && helper.pausedByFocus) {
								helper.pausedByFocus = false;
								helper.host.resume();
							}

						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
	
				case AudioManager.AUDIOFOCUS_LOSS:
					// 失去焦点时暂停正在进行的播放
					try {
						if (helper.host.isPlaying()) {
							helper.pausedByFocus = true;
							Logger.error("AudioFocusHelper",
							        "the onPausePlay: pause");
							helper.host.pause();
						} else {
							helper.pausedByFocus = false;
						}
	 
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					
					break;
					
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				// Ducking is not used: a duckable loss pauses exactly like a transient one.
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					// 暂时失去焦点时也暂停正在进行的播放
					try {
						if (helper.host.isPlaying()) {
							helper.pausedByFocus = true;
							Logger.error("AudioFocusHelper",
							        "the onPausePlay: pause, AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
							helper.host.pause();
						} else {
							helper.pausedByFocus = false;
						}
	 
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
			}
		} catch (Exception e) {

		}
	}
}
