/*
 * When the video ends, resets timeText to "00:00" and cancels the pending hideRunnable. After 800
 * ms it then either restarts the clip through MetroMediaReplayTask (editable layouts) or marks
 * videoFinished and stops playback through MetroMediaPlayTask.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;

class MetroMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final MetroMediaLayout owner;

    MetroMediaCompletionListener(MetroMediaLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.owner.timeText.setText("00:00");
        if (this.owner.editable) {
            // The pending hideRunnable is removed before the delayed task is scheduled, so a
            // leftover tick cannot run in the gap.
            this.owner.removeCallbacks(this.owner.hideRunnable);
            this.owner.postDelayed(new MetroMediaReplayTask(this), 800);
            return;
        }
        this.owner.videoFinished = true;
        this.owner.removeCallbacks(this.owner.hideRunnable);
        this.owner.postDelayed(new MetroMediaPlayTask(this), 800);
    }
}
