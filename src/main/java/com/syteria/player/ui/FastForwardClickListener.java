/*
 * Click handler that jumps playback 15000 ahead of the current position, redraws the progress bar
 * at once and then calls show(3000). Nothing happens when no control is attached.
 */
package com.syteria.player.ui;

import android.view.View;

class FastForwardClickListener implements View.OnClickListener
{
    public FastForwardClickListener(VideoControllerView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        if (view.control != null)
        {
            int pos = view.control.getCurrentPosition() + 15000; // milliseconds
            view.control.seekTo(pos);
            view.updateProgress();

            view.show(3000);
        }
    }

    final VideoControllerView view;
}
