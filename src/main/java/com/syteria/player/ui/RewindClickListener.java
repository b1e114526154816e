/*
 * Click handler that steps playback back 5000, redraws progress and calls show(3000). Near the
 * start the target goes negative: 3000 - 5000 = -2000 is passed to seekTo as is.
 */
package com.syteria.player.ui;

import android.view.View;

class RewindClickListener implements View.OnClickListener
{
    public RewindClickListener(VideoControllerView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        if (view.control != null)
        {
            int pos = view.control.getCurrentPosition() - 5000; // milliseconds
            view.control.seekTo(pos);
            view.updateProgress();

            view.show(3000);
        }
    }

    final VideoControllerView view;
}
