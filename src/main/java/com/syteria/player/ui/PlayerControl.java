/*
 * Implements the media-control contract over a video view by reading and writing that view's
 * flags, session and player. Position, playing state, start and pause go through small tasks
 * handed to TaskScheduler. Duration is read straight from the player and cached. Seeks are clamped
 * to the range from 0 to duration and then checked against the session's last position. A target
 * beyond that position rewinds to 0, starts, pauses, clears the editor state and reports the
 * event. Start, pause and out-of-bounds seeks are each reported to the configured PlaybackReporter
 * when one exists.
 */
package com.syteria.player.ui;

import com.syteria.player.PlayerConfig;
import com.syteria.player.model.PlaybackReporter;
import com.syteria.player.util.Logger;
import com.syteria.player.util.TaskScheduler;

class PlayerControl implements MediaControl
{
    /**
     * Filled on the first read that returns a positive duration; a value of 0 or less means the
     * duration is not known yet.
     */
    private int cachedDuration;
    
    PlayerControl(QZoneVideoView view)
    {
        this.view = view;
        this.cachedDuration = 0;
    }
    
    @Override
    public boolean isReady()
    {
        return view.ready;
    }
    
    @Override
    public boolean hasMediaPlayer()
    {
        return view.mediaPlayer != null;
    }
    
    @Override
    public int getBufferPercentage()
    {
        return view.bufferPercentage;
    }

    @Override
    public int getCurrentPosition()
    {
        // Position is read through a PositionUpdater task given to TaskScheduler, not by calling
        // the player directly.
        PositionUpdater updater = new PositionUpdater(view, 0);
        TaskScheduler.schedule(updater, 100, true, "get current position");
        return updater.getPosition();
    } 

    @Override
    public int getDuration()
    {
        // Returns 0 until the view is prepared or while it has no player. In that state seekTo
        // clamps every target to 0.
        if (view.mediaPlayer != null && view.prepared)
        {
            // Only a positive reading sticks, so a 0 or negative result is fetched again on the
            // next call.
            if (this.cachedDuration <= 0) this.cachedDuration = view.mediaPlayer.getDuration();
            return this.cachedDuration;
        }
        return 0;
    }

    @Override
    public boolean isPlaying()
    {
        PlayingStateUpdater updater = new PlayingStateUpdater(view);
        TaskScheduler.schedule(updater, 100, true, "get isPlaying");
        // The player check comes after scheduling, so a missing player still yields false.
        return view.mediaPlayer != null && updater.isPlaying();
    }
    
    @Override
    public void pause()
    {
        Logger.log(3, "QZoneVideoView", "video pause");
        // Pauses only while the player reports playing. The session position is saved from the
        // controller first, so view.session and view.controller are dereferenced without checks
        // here.
        if (view.mediaPlayer != null && view.mediaPlayer.isPlaying())
        {
            view.session.setPosition(view.controller.getPosition());
            PauseRunnable pause = new PauseRunnable(this);
            TaskScheduler.schedule(pause, 100, true, "QZoneVideoViewplayer pause");
            PlaybackReporter reporter = PlayerConfig.getInstance().getModel();
            if (reporter != null) 
            {
                reporter.report(PlaybackReporter.PAUSED, "video paused", view.session);
            }
        }
    }
    
    @Override
    public boolean canPause()
    {
        return true;
    }
    
    @Override
    public void seekTo(int pos)
    {
        if (view.session == null || view.mediaPlayer == null) return;
        // Clamp example: with a duration of 60000, -2000 becomes 0 and 75000 becomes 60000.
        if (pos < 0) pos = 0;
        int duration = getDuration();
        if (pos > duration) pos = duration;
        
        // ready is cleared on every seek that passes the first check, so isReady reports false
        // until the view's flag is set again.
        view.ready = false;
        // A negative last position turns the bound check off. With a limit of 30000, a target of
        // 45000 takes the rewind branch, while 30000 seeks normally.
        int limit = view.session.getLastPosition();

        if (limit >= 0 && limit < pos)
        {
            Logger.log(3, "QZoneVideoView", "seekTo: position out of bound");

            // rewind to the start and stay paused
            seekTo(0);
            // The nested seekTo(0) cannot take this branch again, because 0 is never above a
            // non-negative limit. start() also sends a RESUMED report before the OUT_OF_BOUNDS
            // one.
            start();
            pause();

            if (view.editorState != null)
            {
                view.editorState.hide();
                view.editorState.clear();
            }

            PlaybackReporter reporter = PlayerConfig.getInstance().getModel();
            if (reporter != null) 
            {
                reporter.report(PlaybackReporter.OUT_OF_BOUNDS, "position out of bound", view.session);
            }
        }
        else
        {
            view.mediaPlayer.seekTo(pos);
        }
    }
    
    @Override
    public boolean canSeekBackward()
    {
        return true;
    }
    
    @Override
    public void start()
    {
        // The RESUMED report is sent even when there is no player to start.
        PlaybackReporter reporter = PlayerConfig.getInstance().getModel();
        if (reporter != null)
        {
            reporter.report(PlaybackReporter.RESUMED, "video resumed", view.session);
        }
        if (view.mediaPlayer != null)
        {
            // StartRunnable captures the current player when it is built, so later replacing
            // view.mediaPlayer does not change which player is started.
            StartRunnable start = new StartRunnable(this);
            TaskScheduler.schedule(start, 100, true, "QZoneVideoView mediaplayer start");
        }
    }

    @Override
    public boolean isFullScreen()
    {
        return view.fullScreen;
    }

    @Override
    public boolean isLocked()
    {
        return view.locked;
    }

    @Override
    public void toggleFullScreen()
    {
        // The flag is flipped before the listener is called, so the listener receives the new
        // value.
        view.fullScreen = !view.fullScreen;
        if (view.fullScreenListener != null) {
            view.fullScreenListener.onFullScreenChanged(view.fullScreen);
        }
    }

    @Override
    public void toggleLock()
    {
        view.locked = !view.locked;
        if (view.lockListener != null) {
            view.lockListener.onLockChanged(view.locked);
        }
    }

    @Override
    public boolean isLooping()
    {
        return view.looping;
    }
    
    @Override
    public void refresh()
    {
        view.refresh();
    }
    
    final QZoneVideoView view;
}
