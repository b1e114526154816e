/*
 * Handles the end of playback for a media layout. It resets the duration text to 00:00 and cancels
 * pending progress updates. After 800 ms it either replays the clip, for an editable layout, or
 * stops the video after marking the page tag visible.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.PageViewTag;

import android.media.MediaPlayer;

class MediaCompletionHandler implements MediaPlayer.OnCompletionListener {

    final MediaLayout layout;

    MediaCompletionHandler(MediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        layout.durationText.setText("00:00");
        if (layout.editable) {
            layout.removeCallbacks(layout.progressUpdater);
            layout.postDelayed(new ReplayRunnable(this), 800);
        } else {
            ((PageViewTag) layout.page.getTag()).isVisible = true;
            layout.removeCallbacks(layout.progressUpdater);
            layout.postDelayed(new ResetLayoutRunnable(this), 800);
        }
    }
}
