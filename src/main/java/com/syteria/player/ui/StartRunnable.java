/*
 * Task that starts the player the video view held when the task was built, skipping the call if
 * that player was null.
 */
package com.syteria.player.ui;

class StartRunnable implements Runnable 
{
    public StartRunnable(PlayerControl control)
    {
        this.control = control;
        this.player = control.view.mediaPlayer;
    }
    
    @Override
    public void run()
    {
        if (this.player != null) this.player.start();
    }
    
    final PlayerControl control;
    final MediaPlayerWrapper player;
}
