/*
 * Seek bar listener that copies each progress change into the view's volume field and the music
 * stream volume; touch start and stop do nothing.
 */
package com.syteria.player.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final QZoneVideoView view;

    VolumeSeekListener(QZoneVideoView qZoneVideoView) {
        view = qZoneVideoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        view.volume = seekBar.getProgress();
        // Passing 0 as the flags sets the volume without showing the system volume panel or
        // playing a sound.
        view.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
