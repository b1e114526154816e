/*
 * Runs one tick while the owner's videoView is playing. It shows the remaining whole seconds in
 * timeText and posts hideRunnable again so the next tick lands on a whole second. Once the
 * position passes owner.duration and the file itself is longer, the tick either loops the clip
 * (editable) or ends playback.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.ComponentHelper;

class MetroMediaProgressUpdater implements Runnable {
    final MetroMediaLayout owner;

    MetroMediaProgressUpdater(MetroMediaLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        if (this.owner.videoView != null && this.owner.videoView.isPlaying()) {
            String remainTimeText;
            int currentPosition = this.owner.videoView.getPlayer().getCurrentPosition();
            // owner.duration is in seconds and the position is in milliseconds. For example, a
            // duration of 15 at position 4300 ms leaves 15 - 4 = 11 seconds.
            int remainTime = this.owner.duration - (currentPosition / 1000);
            // The clip is cut only when the file is longer than the configured duration. If the
            // file fits, a negative remainder is simply formatted.
            if (remainTime < 0 && this.owner.videoView.getPlayer().getDuration() / 1000 > this.owner.duration) {
                remainTimeText = ComponentHelper.formatDuration(this.owner.duration);
                if (this.owner.editable) {
                    this.owner.videoView.getPlayer().seekTo(0);
                    this.owner.videoView.getPlayer().start();
                    // The delay of 1000 - position % 1000 waits 700 ms at 4300 ms, so the next
                    // tick lands near 5000 ms.
                    this.owner.postDelayed(this.owner.hideRunnable, (long) (1000 - (currentPosition % 1000)));
                } else {
                    this.owner.videoFinished = true;
                    // Any pending post of this updater is cancelled before playback stops.
                    this.owner.removeCallbacks(this);
                    this.owner.stopPlayback();
                }
            } else {
                remainTimeText = ComponentHelper.formatDuration(remainTime);
                this.owner.postDelayed(this.owner.hideRunnable, (long) (1000 - (currentPosition % 1000)));
            }
            this.owner.timeText.setText(remainTimeText);
        }
    }
}
