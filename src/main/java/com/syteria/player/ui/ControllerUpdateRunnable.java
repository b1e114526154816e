/*
 * Task that asks the video view's controller to update itself, doing nothing if no controller is
 * attached when it runs.
 */
package com.syteria.player.ui;

class ControllerUpdateRunnable implements Runnable 
{
    public ControllerUpdateRunnable(QZoneVideoView view)
    {
        this.view = view;
    }
    
    @Override
    public void run()
    {
        if (this.view.controller != null) this.view.controller.update();
    }
    
    final QZoneVideoView view;
}
