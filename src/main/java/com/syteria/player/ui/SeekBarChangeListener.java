/*
 * Lets the user scrub through the video with the controller's seek bar. Touch start calls show
 * with a very long value, marks the view as dragging and removes pending message 2, so the
 * handler's loop does not move the bar under the finger. User moves map the bar position to a
 * media position and seek there. Touch end clears dragging, redraws and restarts the loop with an
 * immediate message 2.
 */
package com.syteria.player.ui;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
    public SeekBarChangeListener(VideoControllerView view)
    {
        this.view = view;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar)
    {
        view.show(3600000);
        view.dragging = true;
        view.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
        if (view.control != null && fromUser)
        {
            long duration = (view.cachedDuration > 0) ? view.cachedDuration : view.control.getDuration();
            // Treats the bar as running from 0 to 1000: progress 250 with a duration of 120000
            // gives 250 * 120000 / 1000 = 30000. duration is a long, so the product does not
            // overflow int.
            long newposition = (progress * duration) / 1000L;
            // Reaching or passing a non-negative end position rewinds to 0 and pauses instead of
            // seeking.
            if (view.endPosition >= 0 && newposition >= view.endPosition)
            {
                view.control.seekTo(0); view.control.pause();
            }
            else
            {
                view.control.seekTo((int)newposition);
                if (view.timeLabel != null) view.timeLabel.setText(view.formatTime((int)newposition));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar)
    {
        view.dragging = false;
        view.updateProgress();
        view.getPosition();
        view.show(3000);
        // Restarts the progress loop that onStartTrackingTouch stopped.
        view.handler.sendEmptyMessage(2);
    }

    final VideoControllerView view;
}
