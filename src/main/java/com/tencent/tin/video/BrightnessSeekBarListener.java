/*
 * Forwards every progress change of a brightness seek bar to the video view's setBrightness,
 * passing the raw progress value whether or not the user moved the bar.
 */
package com.tencent.tin.video;

import android.widget.SeekBar;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TinVideoView videoView;

    BrightnessSeekBarListener(TinVideoView tinVideoView) {
        this.videoView = tinVideoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        videoView.setBrightness(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
