/*
 * Click handler that flips the controller's full-screen state and then calls show(3000) on the
 * controller.
 */
package com.syteria.player.ui;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener
{
    public FullScreenClickListener(VideoControllerView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        view.toggleFullScreen();
        view.show(3000);
    }

    final VideoControllerView view;
}
