/*
 * Ready listener for the demo screen. When the manager reports ready, it logs the result of
 * formatTimeWithPattern on fixed arguments and then starts playback of a fixed stream path, and
 * release needs no handling.
 */
package com.tencent.tin.music.service;

import com.tencent.miniqqmusic.ManagerListener;
import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.tin.common.util.log.Logger;

class DemoPlayerListener implements ManagerListener {
    final SimpleDemo demo;
    DemoPlayerListener(SimpleDemo demo){
        this.demo = demo;
    }

	@Override
	public void onReady() {
		Logger.error(
				"SimpleDemo",
				QQMusicServiceUtils.formatTimeWithPattern(1887796L,
						"00335j6T1TyaAz"));
		
		QQMusicServiceUtils
				.playPath("http://streamrdt.music.qq.com/9034.d29594ee91e147be4b86063259aea82a/01413864260/9034.d29594ee91.html");
		
	}

	@Override
	public void onRelease() {

	}

}
