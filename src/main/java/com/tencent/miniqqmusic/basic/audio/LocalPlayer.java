package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.log.Logger;

import java.io.File;
import java.io.FileInputStream;

public class LocalPlayer extends AbstractPlayer
{
  /**
   * Keeps a back-reference to this player, so the end of playback is reported as notifyError(1,
   * -1).
   */
  private MediaPlayer.OnCompletionListener completionListener = new LocalPlayerCompletionListener(this);
  private String songPath;

  public LocalPlayer(Context context, SongInfo songInfo, PlayerCallback callback)
  {
    super(context, songInfo, callback);
    this.songPath = songInfo.getFilePathRaw();
    this.mediaPlayer.setOnCompletionListener(this.completionListener);
  }

  @Override
  public long getBufferPosition()
  {
    // Fixed values that do not depend on the file: buffer position 100, percent text "100%" and
    // total time 100.
    return 100L;
  }

  @Override
  public long getCurrentPosition()
  {
    long l = 0L;
    if (this.mediaPlayer != null)
      l = this.mediaPlayer.getCurrentPosition();
    return l;
  }

  @Override
  public long getDuration()
  {
    long l = 0L;
    if (this.mediaPlayer != null)
      l = this.mediaPlayer.getDuration();
    return l;
  }

  @Override
  public String getPercentText()
  {
    return "100%";
  }

  @Override
  public long getPositionAt(int position)
  {
    // Seeks instead of querying: a call with 30000 moves the player to 30000 and returns 30000.
    // Without a player it seeks nothing and returns 0.
    long l;
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.seekTo(position);
      l = position;
    }
    else
    {
      l = 0L;
    }
    return l;
  }

  @Override
  public long getTotalTime()
  {
    return 100L;
  }

  @Override
  public boolean isReady()
  {
    FileInputStream stream = null;
    try
    {
      if (this.mediaPlayer != null)
      {
        // Reset first so that isReady can run again on a player that already holds a source.
        this.mediaPlayer.reset();
        if (this.songPath.startsWith("content://"))
        {
          this.mediaPlayer.setDataSource(this.context, Uri.parse(this.songPath));
        }
        else
        {
          File file = new File(this.songPath);
          if (file.exists())
          {
            stream = new FileInputStream(file);
            try
            {
              this.mediaPlayer.setDataSource(stream.getFD());
            }
            catch (Throwable fdError)
            {
              // fall back to the plain path when the descriptor is rejected
              this.mediaPlayer.setDataSource(this.songPath);
            }
          }
        }
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setWakeMode(this.context, 1);
        // Synchronous prepare: ready becomes true only if this returns without throwing.
        this.mediaPlayer.prepare();
        this.ready = true;
      }
    }
    catch (Throwable error)
    {
      // Any throwable from the source, stream or prepare steps gives false and stores true under
      // the song id in AudioPlayer.songUseFlags.
      this.ready = false;
      Logger.error("LOCALPlayer", error.toString());
      AudioPlayer.songUseFlags.put(this.songInfo.getSongId(), Boolean.valueOf(true));
    }
    finally
    {
      // The stream is closed whether or not prepare succeeded.
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (Throwable ignored)
        {
        }
      }
    }
    return this.ready;
  }

  @Override
  public boolean isSeekable()
  {
    // Seekable only while playState is 0, the value play sets.
    return this.playState == 0;
  }

  @Override
  public void pause()
  {
    if (this.mediaPlayer != null)
    {
      if (this.ready)
      {
        this.mediaPlayer.pause();
        this.playState = 1;
      }
      notifyError(4, -1);
    }
  }

  @Override
  public void play()
  {
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.start();
      this.playState = 0;
      notifyError(4, -1);
    }
  }

  @Override
  public void stopPlayer(boolean quiet)
  {
    // State 2 is set even when the player is already gone; nulling mediaPlayer makes later calls
    // skip their work, and quiet suppresses only the notification.
    this.playState = 2;
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.release();
      this.mediaPlayer = null;
      this.ready = false;
    }
    if (!quiet)
      notifyError(4, -1);
    this.context = null;
  }

  @Override
  public void release()
  {
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.start();
      this.playState = 0;
      notifyError(4, -1);
    }
  }
}
