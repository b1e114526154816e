/*
 * Restarts playback from the beginning after completion, but only while the video view still
 * reports playing. It seeks to 0, starts the player, resets the text to the full configured
 * duration and restarts the countdown one second later.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.ComponentHelper;

class ReplayRunnable implements Runnable {

    final MediaCompletionHandler completionHandler;

    ReplayRunnable(MediaCompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void run() {
        if (completionHandler.layout.videoView.isPlaying()) {
            completionHandler.layout.videoView.getPlayer().seekTo(0);
            completionHandler.layout.videoView.getPlayer().start();
            completionHandler.layout.durationText.setText(ComponentHelper.formatDuration(completionHandler.layout.duration));
            completionHandler.layout.postDelayed(completionHandler.layout.progressUpdater, 1000);
        }
    }
}
