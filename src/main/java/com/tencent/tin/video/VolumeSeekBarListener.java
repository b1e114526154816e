/*
 * Sends every progress change of the volume bar to the music stream through the view's
 * audioManager. Flags 0 means no system volume UI is shown. The bar's progress is also stored in
 * currentVolume.
 */
package com.tencent.tin.video;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TinVideoView videoView;

    VolumeSeekBarListener(TinVideoView tinVideoView) {
        this.videoView = tinVideoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        videoView.currentVolume = seekBar.getProgress();
        videoView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
