/*
 * Plays a song while it downloads into a buffer file, using the inherited MediaPlayer. isReady
 * waits for server config, recreates the buffer file, submits the HTTP download with
 * DownloadCallback2 as listener, and calls start(). DownloadCallback2 writes downloadedBytes and
 * totalBytes, and run() polls these against the playing position. It pauses into state 5 when
 * playback catches up with the data, and re-prepares the player from the file once enough new
 * bytes arrive. stopPlayer ends the loop, cancels the download, and keeps or deletes the file
 * depending on downloadFinished.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.serverconfig.PlayCallback;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.ITransferListener;
import com.tencent.miniqqmusic.basic.net.NetworkUtil;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class OnlinePlayer extends AbstractPlayer
{
  /**
   * Stays -1 when no download was submitted, so stopPlayer skips the cancel. DownloadCallback2
   * matches incoming event indexes against it.
   */
  int downloadTaskId = -1;

  private RandomAccessFile cacheStream;
  private File cacheFile;
  private String bufferPath;

  long totalBytes;
  long downloadedBytes;
  int currentPosition;

  private int duration;

  private String bufferProgress = "0%";

  private boolean running;
  boolean downloadFinished;
  private boolean seeking;
  private boolean isWifi;
  private boolean useFallbackUrl = false;
  private String songKey;
  private String fileExtension = "";
  /**
   * The value of downloadedBytes at the last pause or re-prepare. run() waits for a fixed amount
   * of new data beyond it before restarting.
   */
  private long lastBufferPos;
  private String streamUrl;
  private PlayCallback networkListener = new PlayerTaskListener(this);
  private MediaPlayer.OnCompletionListener completionListener = new CompletionHandler(this);
  private ITransferListener downloadListener = new DownloadCallback2(this);

  public void setSeeking(boolean seeking)
  {
    this.seeking = seeking;
  }

  @Override
  public void run()
  {
    try
    {
      while (this.running)
      {
        // States used here: 0 playing, 1 paused, 2 stopped, while 4 and 5 are set while waiting
        // for data.
        switch (this.playState)
        {
        case 0:
          this.bufferProgress = "100%";
          updateCurrentPosition();
          // pause and wait for more data once playback catches up with the downloaded part
          if ((!this.downloadFinished) && (this.duration > 0) && (this.totalBytes > 0L))
          {
            long bufferedBytes = this.downloadedBytes;
            // Example: duration 200000 ms with 1000000 of 4000000 bytes gives 50000 ms playable,
            // so playback pauses once currentPosition reaches 49000.
            int playableTime = (int)(this.duration * bufferedBytes / this.totalBytes);
            if (this.currentPosition + 1000 >= playableTime)
            {
              try
              {
                this.mediaPlayer.pause();
              }
              catch (Exception e)
              {
                // A pause failure ends the loop and stops the player. The state is still set to 5
                // below.
                this.running = false;
                stopPlayer(false);
                Logger.error("OnLinePlayer", e);
              }
              this.playState = 5;
              this.lastBufferPos = bufferedBytes;
              notifyError(4, -1);
            }
          }
          try
          {
            Thread.sleep(100L);
          }
          catch (InterruptedException e)
          {
            Logger.error("OnLinePlayer", e);
          }
          continue;
        // A paused player reaches the refill check, but its condition excludes state 1, so it only
        // sleeps.
        case 1:
          break;
        case 4:
        case 5:
          // Clearing ready keeps play() from starting the player until prepareMediaPlayer
          // succeeds.
          this.ready = false;
          break;
        // Any other state sleeps a second and re-checks.
        default:
          try
          {
            Thread.sleep(1000L);
          }
          catch (InterruptedException e)
          {
            Logger.error("OnLinePlayer", e);
          }
          continue;
        }

        try
        {
          // restart playback once enough new data has arrived or the download is complete
          if ((this.playState != 1) && (((this.isWifi) ? this.downloadedBytes - this.lastBufferPos > 204800L : this.downloadedBytes - this.lastBufferPos > 102400L) || this.downloadFinished))
          {
            this.lastBufferPos = this.downloadedBytes;
            this.bufferProgress = "100%";
            Logger.info("QMSDK", "player section buffer ready");
            // This reopens the growing buffer file at currentPosition. play() then starts only if
            // prepare set ready.
            prepareMediaPlayer();
            onBufferReady();
          }
        }
        catch (Exception e)
        {
          Logger.error("OnLinePlayer", e);
        }
        try
        {
          Thread.sleep(200L);
        }
        catch (Exception e)
        {
          Logger.error("OnLinePlayer", e);
        }
      }
    }
    catch (Exception e)
    {
      Logger.error("OnLinePlayer", e);
    }
  }

  public OnlinePlayer(Context ctx, SongInfo song, PlayerCallback callback)
  {
    super(ctx, song, callback);
    Logger.info("QMSDK", "player init");
    this.mediaPlayer.setOnCompletionListener(this.completionListener);
    this.running = true;

    // The network type picks which song field becomes the stream URL and sets the refill threshold
    // used in run().
    this.isWifi = NetworkUtil.isWifi(ctx);
    String realUrl;
    if (isWifi) {
      useFallbackUrl = false;
      realUrl = song.getAlbumName();
    } else {
      realUrl = song.getMid();
      useFallbackUrl = true;
    }

    this.songKey = SystemUtil.buildCacheFileName(song.getSongId());
    // Example: for ".../song.m4a?x=1" the extension is first ".m4a?x=1", then cut at the "?" to
    // ".m4a".
    int extIdx = realUrl.lastIndexOf(".");
    if (extIdx > 0) {
      this.fileExtension = realUrl.substring(extIdx);
      int index = this.fileExtension.indexOf("?");
      if (index > 1)
        this.fileExtension = this.fileExtension.substring(0, index);
    }

    this.streamUrl = realUrl;
    // Every instance uses this same fixed path, so isReady deletes any existing file there before
    // downloading.
    this.bufferPath = (MiniQQMusicConfig.getSongDirectory() + "QQPlayerbuffer");
  }

  @Override
  public String getPercentText()
  {
    return this.bufferProgress;
  }

  @Override
  public boolean isSeekable()
  {
    // Paused (1) and stopped (2) players report not seekable.
    return playState == 0 || playState == 4 || playState == 5;
  }

  private void onBufferReady()
  {
    play();
  }

  private void prepareMediaPlayer()
  {
    try
    {
      if (this.mediaPlayer != null)
      {
        // reset() returns the player to idle so that each refill can set a new data source.
        this.mediaPlayer.reset();
        if (this.cacheStream == null)
        {
          this.cacheStream = new RandomAccessFile(this.cacheFile, "rw");
          // The stream is opened once and sized to the reported total, so the player reads a file
          // of full length while the download fills it.
          this.cacheStream.setLength(this.totalBytes);
        }

        try
        {
          this.mediaPlayer.setDataSource(this.cacheStream.getFD());
        }
        catch (Exception e)
        {
          // If the descriptor cannot be used, the same file is opened by its path.
          this.mediaPlayer.setDataSource(this.bufferPath);
        }

        // 3 is AudioManager.STREAM_MUSIC.
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.prepare();
        // Seeking to the saved position resumes where playback stopped, not from the start.
        this.mediaPlayer.seekTo(this.currentPosition);
        this.ready = true;

        // The duration is re-read after each prepare and feeds the buffered-time estimates. If
        // anything above throws, ready keeps its previous value.
        this.duration = this.mediaPlayer.getDuration();
      }
    }
    catch (Exception ex)
    {
      Logger.error("OnLinePlayer", ex);
    }
  }

  /**
   * Starts the session and always returns true. Without server config it registers
   * PlayerTaskListener, which calls this again once config arrives. With config it resets the
   * buffer file, submits the download and calls start().
   */
  @Override
  public boolean isReady()
  {
    Logger.info("QMSDK", "player onPrepare");
    if (!ConfigManager2.getInstance().hasServer()) {
      ConfigManager2.getInstance().setCallback(this.networkListener);
      this.playState = 4;
      notifyError(4, -1);
    } else {
      this.downloadFinished = false;
      this.playState = 4;
      notifyError(4, -1);

      // The file is recreated empty, so no bytes from an earlier song remain.
      this.cacheFile = new File(this.bufferPath);
      try {
        if (this.cacheFile.exists()) {
          this.cacheFile.delete();
        }
        this.cacheFile.createNewFile();
      } catch (Throwable t) {
        Logger.error("OnLinePlayer", t);
      }

      // Without the download service nothing is submitted and downloadTaskId stays -1, but start()
      // is still called.
      if (HttpEngine.service != null) {
        String url = buildStreamUrl(this.streamUrl, ConfigManager2.getInstance().getServer(), ConfigManager2.getInstance().getDeviceGuid());
        RequestMsg request = new RequestMsg(url);
        request.setMethod("GET");
        String host = SystemUtil.getHost2(url);
        request.putParam("Cookie", "qqmusic_fromtag=2");

        if (!host.startsWith("http://"))
          host = "http://" + host;

        request.putParam("Referer", host);

        try {
          // The returned id lets DownloadCallback2 ignore other tasks' events and lets stopPlayer
          // cancel this download.
          this.downloadTaskId = HttpEngine.service.submitDownload(request, this.bufferPath, this.downloadListener);
        } catch (RemoteException e) {
          Logger.error("OnLinePlayer", e);
        }
        onDownloadStarted(this.isWifi);
      }
      start();
    }
    return true;
  }

  private void onDownloadStarted(boolean wifi)
  {
  }

  @Override
  public long getBufferPosition()
  {
    return this.downloadedBytes;
  }

  @Override
  public long getTotalTime()
  {
    // Returns the downloaded byte total, not a time.
    return this.totalBytes;
  }

  @Override
  public long getCurrentPosition()
  {
    return this.currentPosition;
  }

  @Override
  public long getDuration()
  {
    return this.duration;
  }

  @Override
  public void pause()
  {
    if (this.mediaPlayer != null)
    {
      // State 1 stops run() from pausing or re-preparing. The underlying player is paused only if
      // it was prepared.
      this.playState = 1;
      if (this.ready)
        this.mediaPlayer.pause();
      notifyError(4, -1);
    }
  }

  @Override
  public void play()
  {
    if (this.mediaPlayer != null)
    {
      // When not prepared, only the event is sent and playState is left unchanged.
      if (this.ready)
      {
        this.mediaPlayer.start();
        this.playState = 0;
      }
      notifyError(4, -1);
    }
  }

  @Override
  public void release()
  {
    // Resumes playback when prepared, and otherwise sets state 5 so run() re-prepares once data
    // arrives.
    if (this.mediaPlayer != null)
    {
      if (this.ready)
      {
        this.mediaPlayer.start();
        this.playState = 0;
      } else {
        this.playState = 5;
      }
      notifyError(4, -1);
    }
  }

  @Override
  public void stopPlayer(boolean flag)
  {
    // Clearing running first ends the polling loop. The player and stream are then released and
    // the counters zeroed before the download is cancelled.
    ConfigManager2.getInstance().removeCallback(this.networkListener);
    this.running = false;
    this.playState = 2;

    if (this.mediaPlayer != null)
    {
      try
      {
        this.mediaPlayer.release();
      }
      catch (Exception ex)
      {
        Logger.error("OnLinePlayer", ex);
      }

      this.mediaPlayer = null;
    }

    if (this.cacheStream != null) {
      try {
        this.cacheStream.close();
      } catch (IOException e) {
        Logger.error("OnLinePlayer", e);
      }
      this.cacheStream = null;
    }

    this.currentPosition = 0;
    this.downloadedBytes = 0L;
    this.totalBytes = 0L;
    this.duration = 0;

    try {
      if ((HttpEngine.service != null) && (this.downloadTaskId != -1))
        HttpEngine.service.cancelRequest(this.downloadTaskId);
    }
    catch (RemoteException e) {
      Logger.error("OnLinePlayer", e);
    }

    // The file goes into the song cache only if the download finished; otherwise it is deleted.
    releaseCache();
    // A null context makes DownloadCallback2.onEvent drop later events.
    this.context = null;
    // CompletionHandler passes true and reports event 1 itself.
    if (!flag)
      notifyError(4, -1);
  }

  /**
   * Seeks to position in ms and returns the position actually used. It returns 0 with no seek for
   * a negative position, an unknown size, or a state other than 0, 1 or 5 with progress.
   */
  @Override
  public long getPositionAt(int position)
  {
    long rSeekPosition = 0L;

    if ((position < 0) || (this.totalBytes <= 0L)) {
      return rSeekPosition;
    }

    int currentStatus = 0;
    // Waiting (5) after playback had progressed counts as resumable, so a seek inside the buffer
    // restarts playback.
    if (this.playState == 5)
      currentStatus = this.currentPosition > 0 ? 1 : 0;

    if ((this.playState != 0) && (this.playState != 1) && (currentStatus == 0)) {
      return rSeekPosition;
    }
    long bufferedBytes = this.downloadedBytes;
    // E.g. duration 200000 with 1000000 of 4000000 bytes gives 50000. Seeking to 30000 goes
    // through, while seeking to 60000 is clamped to 49000 and playback waits.
    int duringTime = (int)(bufferedBytes * this.duration / this.totalBytes);
    if ((position + 1000 < duringTime) || (this.downloadFinished)) {
      this.mediaPlayer.seekTo(position);
      updateCurrentPosition();
      if (currentStatus != 0) {
        this.mediaPlayer.start();
        this.ready = true;
        this.playState = 0;
        notifyError(4, -1);
        this.lastBufferPos = bufferedBytes;
      }
      rSeekPosition = position;
    } else {
      rSeekPosition = duringTime - 1000;
      this.mediaPlayer.seekTo((int)rSeekPosition);
      try {
        this.mediaPlayer.pause();
        this.ready = false;
      } catch (Exception e) {
        this.running = false;
        stopPlayer(false);
      }
      this.playState = 5;
      notifyError(4, -1);
      this.lastBufferPos = bufferedBytes;
    }

    return rSeekPosition;
  }

  private void releaseCache()
  {
    // If anything throws, the file is deleted.
    try {
      if (this.cacheStream != null) {
        this.cacheStream.close();
        this.cacheStream = null;
      }

      if (this.cacheFile != null) {
        if (this.downloadFinished) {
          if (this.songInfo != null)
            SongCacheManager.getInstance().cacheSong(this.cacheFile, this.songInfo);
        }
        else {
          this.cacheFile.delete();
        }
        this.cacheFile = null;
      }
    } catch (Exception e) {
      this.cacheFile.delete();
      Logger.error("OnLinePlayer", e);
    }
  }

  /**
   * Keeps the last path segment of url without its query and appends vkey and guid to the fixed
   * base. E.g. ".../p/song.m4a?x=1" yields "song.m4a?vkey=...&guid=...".
   */
  private String buildStreamUrl(String url, String vkey, String guid)
  {
    StringBuffer streamUrl = new StringBuffer();
    streamUrl.append("http://stream.audio.example/");
    String trackName;
    if ((url.contains("?")) && (url.lastIndexOf("/") + 1 < url.indexOf("?")))
    {
      trackName = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"));
    }
    else {
      trackName = url.substring(url.lastIndexOf("/") + 1);
    }

    streamUrl.append(trackName).append("?vkey=").append(vkey).append("&guid=").append(guid);
    return streamUrl.toString();
  }

  /**
   * Synchronized because run(), CompletionHandler and getPositionAt all call it. If the player
   * throws, for example after stopPlayer has nulled it, the previous position is kept.
   */
  final synchronized void updateCurrentPosition()
  {
    int p = this.currentPosition;
    try {
      this.currentPosition = this.mediaPlayer.getCurrentPosition();
    } catch (Exception e) {
      this.currentPosition = p;
    }
  }
}
