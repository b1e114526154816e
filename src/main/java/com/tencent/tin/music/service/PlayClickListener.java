/*
 * Click handler for the demo's play button that asks the player service to play and catches any
 * exception, including a null playerService.
 */
package com.tencent.tin.music.service;

import android.view.View;

import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;

class PlayClickListener implements View.OnClickListener {
    final SimpleDemo demo;
    PlayClickListener(SimpleDemo demo){
        this.demo = demo;
    }

	@Override
	public void onClick(View view) {
		try {
			QQMusicServiceUtils.playerService.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
