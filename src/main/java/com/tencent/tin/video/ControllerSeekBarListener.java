/*
 * Links the controller's progress bar to the player. Touch start keeps the controller up for an
 * hour and stops the refresh loop (message 2). Only user-made changes seek. Touch end clears
 * dragging, redraws, restarts the 3000 ms hide timer and the refresh loop.
 */
package com.tencent.tin.video;

import android.widget.SeekBar;

class ControllerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TinVideoControllerView controllerView;

    ControllerSeekBarListener(TinVideoControllerView tinVideoControllerView) {
        this.controllerView = tinVideoControllerView;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controllerView.show(3600000);
        controllerView.dragging = true;
        controllerView.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (controllerView.playerControl == null || !fromUser) {
            return;
        }
        // Progress is read as thousandths of the duration, using customDuration when it is
        // positive. Duration 120000 at progress 250 gives 30000 ms. The product is computed as a
        // long.
        long newposition = (long) (controllerView.customDuration <= 0 ? controllerView.playerControl.getDuration() : controllerView.customDuration) * progress / 1000L;

        // A negative maxPosition means no limit. At or past the limit, the player rewinds to 0 and
        // pauses.
        if ((controllerView.maxPosition >= 0) && (newposition >= controllerView.maxPosition)) {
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
