/*
 * Self-rescheduling countdown for a media layout's duration text, run on the layout's message
 * queue. Each run works out the seconds left from the configured duration and the player position,
 * shows them, and reposts itself at the next whole-second boundary. It stops rescheduling once the
 * video view is null or not playing.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;

class ProgressUpdater implements Runnable {

    final MediaLayout layout;

    ProgressUpdater(MediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.videoView != null) {
            if (layout.videoView.isPlaying()) {
                int current = layout.videoView.getPlayer().getCurrentPosition();
                // Whole seconds left: a duration of 15 and a position of 4300 ms give 15 - 4 = 11.
                int remaining = layout.duration - (current / 1000);

                String formatted;
                if (remaining < 0) {
                    int realDuration = layout.videoView.getPlayer().getDuration();
                    // The position is past the configured duration while the real clip is longer.
                    // Editable layouts loop from the start; other layouts mark the page visible
                    // and stop.
                    if (realDuration / 1000 > layout.duration) {
                        formatted = ComponentHelper.formatDuration(layout.duration);
                        if (layout.editable) {
                            layout.videoView.getPlayer().seekTo(0);
                            layout.videoView.getPlayer().start();
                            // Delay to the next second boundary: a position of 4300 ms gives 1000
                            // - 300 = 700 ms.
                            layout.postDelayed(layout.progressUpdater, 1000 - (current % 1000));
                        } else {
                            ((PageViewTag) layout.page.getTag()).isVisible = true;
                            layout.removeCallbacks(this);
                            layout.stopVideo();
                        }
                    } else {
                        formatted = ComponentHelper.formatDuration(remaining);
                        layout.postDelayed(layout.progressUpdater, 1000 - (current % 1000));
                    }
                } else {
                    formatted = ComponentHelper.formatDuration(remaining);
                    layout.postDelayed(layout.progressUpdater, 1000 - (current % 1000));
                }
                layout.durationText.setText(formatted);
            }
        }
    }
}
