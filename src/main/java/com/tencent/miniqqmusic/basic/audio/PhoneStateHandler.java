/*
 * Listens for call state changes and pauses playback on a ringing or off-hook call. A return to
 * idle does nothing, so the music stays paused after the call.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the music while a call rings or is taken.
 */
class PhoneStateHandler extends PhoneStateListener {
	final QQPlayerService service;

	PhoneStateHandler(QQPlayerService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if ((state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) && service.isPlaying()) {
			service.pausePlayback();
		}
	}
}
