/*
 * Click handler that toggles the controller between playing and paused, then calls show(3000).
 */
package com.syteria.player.ui;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener
{
    public PlayPauseClickListener(VideoControllerView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        view.togglePlayPause();
        view.show(3000);
    }

    final VideoControllerView view;
}
