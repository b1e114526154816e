/*
 * Posted 800 ms after completion for editable layouts. If the view still reports playing, it
 * rewinds and restarts the player, shows the full duration again and resumes the one-second tick.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.ComponentHelper;

class MetroMediaReplayTask implements Runnable {
    final MetroMediaCompletionListener parent;

    MetroMediaReplayTask(MetroMediaCompletionListener parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        // If playback was stopped during the delay, nothing is restarted.
        if (this.parent.owner.videoView.isPlaying()) {
            this.parent.owner.videoView.getPlayer().seekTo(0);
            this.parent.owner.videoView.getPlayer().start();
            this.parent.owner.timeText.setText(ComponentHelper.formatDuration(this.parent.owner.duration));
            this.parent.owner.postDelayed(this.parent.owner.hideRunnable, 1000);
        }
    }
}
