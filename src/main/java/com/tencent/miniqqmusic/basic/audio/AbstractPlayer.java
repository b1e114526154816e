/*
 * Base for a player that runs as its own Thread, owns one MediaPlayer built in the constructor,
 * and leaves playback control and position, buffer and duration queries to subclasses. MediaPlayer
 * errors go to an ErrorListener built around this player, and events reach the PlayerCallback
 * through notifyError.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * Base player thread that owns a MediaPlayer and reports its events to a
 * PlayerCallback.
 */
public abstract class AbstractPlayer extends Thread
{

    /**
     * Starts at 3, and getPlayStateValue returns it until a subclass assigns another value.
     */
    protected int playState = 3;
    protected SongInfo songInfo;
    private MediaPlayer.OnErrorListener errorListener;
    private PlayerCallback listener;
    public boolean ready;
    public MediaPlayer mediaPlayer;
    public Context context;

    public AbstractPlayer(Context context, SongInfo songInfo, PlayerCallback listener)
    {
        errorListener = new ErrorListener(this);
        this.songInfo = songInfo;
        this.listener = listener;
        this.context = context;
        mediaPlayer = new MediaPlayer();
        // Wake mode 1 is PowerManager.PARTIAL_WAKE_LOCK, so the CPU stays awake while the
        // MediaPlayer plays; this needs the WAKE_LOCK permission.
        mediaPlayer.setWakeMode(context, 1);
        mediaPlayer.setOnErrorListener(errorListener);
    }

    /**
     * Passes the code and category to the callback as a player event; with a null callback the
     * event is dropped.
     */
    public void notifyError(int code, int category)
    {
        if (listener != null)
        {
            listener.onPlayerEvent(code, category);
        }
    }

    public int getPlayStateValue()
    {
        return playState;
    }

    public abstract void stopPlayer(boolean flag);

    public abstract boolean isReady();

    public abstract void play();

    public abstract void pause();

    public abstract void release();

    public abstract long getDuration();

    public abstract long getPositionAt(int i);

    public abstract long getCurrentPosition();

    public abstract long getBufferPosition();

    public abstract long getTotalTime();

    public abstract boolean isSeekable();

    public abstract String getPercentText();
}
