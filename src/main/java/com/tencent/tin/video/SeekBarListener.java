/*
 * Connects the controller's seek bar to playback. Touching starts dragging and keeps the
 * controller up, and moving the thumb seeks. Releasing clears dragging, refreshes progress and
 * buttons, and sends message 2 to the controller's handler.
 */
package com.tencent.tin.video;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final TinVideoControllerView controllerView;
    
    SeekBarListener(TinVideoControllerView view) {
        controllerView = view;
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A 3600000 timeout keeps the controller visible during the drag; release shows it again
        // with 3000.
        controllerView.show(3600000);
        controllerView.dragging = true;
        controllerView.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (controllerView.playerControl == null || !fromUser) {
            return;
        }
        long newposition = (long) (controllerView.customDuration <= 0 ? controllerView.playerControl.getDuration() : controllerView.customDuration);
        // Progress is treated as thousandths of the duration, with a positive customDuration
        // replacing the player's own. For example, 200000 ms at progress 250 gives 50000 ms.
        newposition = (newposition * progress) / 1000L;
        // Seeking at or past a non-negative maxPosition rewinds to 0 and pauses instead of seeking
        // there.
        if (controllerView.maxPosition >= 0 && newposition >= controllerView.maxPosition) {
            controllerView.playerControl.seekTo(0);
            controllerView.playerControl.pause();
        } else {
            controllerView.playerControl.seekTo((int) newposition);
            if (controllerView.currentTimeView != null) {
                controllerView.currentTimeView.setText(controllerView.formatTime((int) newposition));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controllerView.dragging = false;
        controllerView.updateProgress();
        controllerView.updateButtons();
        controllerView.show(3000);
        controllerView.handler.sendEmptyMessage(2);
    }
}
