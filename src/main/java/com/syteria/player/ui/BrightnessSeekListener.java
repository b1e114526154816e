/*
 * Seek bar listener that passes each progress value straight to the view's setBrightness, whether
 * the user or code moved the bar; touch start and stop are ignored.
 */
package com.syteria.player.ui;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final QZoneVideoView view;

    BrightnessSeekListener(QZoneVideoView qZoneVideoView) {
        view = qZoneVideoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // 设置屏幕亮度
        view.setBrightness(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
