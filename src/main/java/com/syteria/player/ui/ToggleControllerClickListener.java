/*
 * Click handler that toggles the controller and then calls show(3000) on it, in that order, on
 * every click.
 */
package com.syteria.player.ui;

import android.view.View;

class ToggleControllerClickListener implements View.OnClickListener {
    final VideoControllerView controller;

    ToggleControllerClickListener(VideoControllerView videoControllerView) {
        controller = videoControllerView;
    }

    @Override
    public void onClick(View view) {
        controller.toggle();
        controller.show(3000);
    }
}
