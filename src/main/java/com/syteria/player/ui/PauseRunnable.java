/*
 * Task that pauses the player the video view held when the task was built, not whichever player
 * the view holds when the task runs.
 */
package com.syteria.player.ui;

class PauseRunnable implements Runnable 
{
    public PauseRunnable(PlayerControl control)
    {
        this.control = control;
        this.player = control.view.mediaPlayer;
    }
    
    @Override
    public void run()
    {
        if (this.player != null) this.player.pause();
    }
    
    final PlayerControl control;
    final MediaPlayerWrapper player;
}
