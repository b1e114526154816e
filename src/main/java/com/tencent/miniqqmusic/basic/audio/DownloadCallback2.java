/*
 * Receives progress and results for the song download that OnlinePlayer submits, and writes them
 * into the player's shared fields. onProgress stores the byte counts that the player's polling
 * loop reads. onResult decides whether the file is complete, and onStateChanged and onEvent turn
 * network states and codes into player notifications.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.net.SplitCallbackListenerStub;
import com.tencent.miniqqmusic.basic.proxy.ProxyCache;

class DownloadCallback2 extends SplitCallbackListenerStub
{
  final OnlinePlayer player;

  DownloadCallback2(OnlinePlayer player)
  {
    this.player = player;
  }

  @Override
  public void onStateChanged(int state)
  {
    // Network state changes are ignored once any bytes have arrived, or when the player is stopped
    // (2) or paused (1). State 10 and unlisted codes keep playState but still send event 4.
    if ((this.player.downloadedBytes > 0L) || (this.player.playState == 2) || (this.player.playState == 1)) {
      return;
    }
    switch (state)
    {
    case 10:
    default:
      break;
    case 11:
      this.player.playState = 4;
      break;
    case 12:
    case 13:
      this.player.playState = 5;
    }

    this.player.notifyError(4, -1);
  }

  @Override
  public void onResult(int code, Bundle bundle)
  {
    // Fewer than 20480 bytes counts as a failure whatever the code, so such a file is never marked
    // finished and is deleted on stop.
    if (this.player.downloadedBytes < 20480L) {
      this.player.downloadFinished = false;
      this.player.notifyError(7, -106);
    } else if (code == 0) {
      Logger.info("QMSDK", "player download Finish");
      this.player.downloadFinished = true;
    } else {
      this.player.downloadFinished = false;
      this.player.notifyError(7, -104);
    }
  }

  @Override
  public void onProgress(Bundle bundle, long downloaded, long total)
  {
    // run() and getPositionAt compute playable time from the ratio of these two values.
    this.player.downloadedBytes = downloaded;
    this.player.totalBytes = total;
  }

  @Override
  public void onEvent(int code, Bundle bundle)
  {
    int error = 0;
    Logger.info("QMSDK", "player download UnFinish");
    Logger.debug("OnLinePlayer", "onUnFinish");
    try {
      if (bundle == null) return;
      // Events for another task id, or arriving after stopPlayer has cleared the context, are
      // dropped.
      if ((bundle.getInt("index") != this.player.downloadTaskId) || (this.player.context == null)) return;

      switch (code)
      {
      // For unlisted codes, type-4 songs report -103. Other songs report event 2 with -107 only
      // when no cached copy exists. A null songInfo reports nothing.
      default:
        if (this.player.songInfo != null) {
          if (this.player.songInfo.getType() == 4) {
            error = -103;
            break;
          }
          if (!ProxyCache.exists(SongCacheManager.getCachePath(this.player.songInfo))) {
            Logger.error("OnLinePlayer", "player error : " + -107);
            this.player.notifyError(2, -107);
          }
        }
        return;
      case -1:
        error = -101;
        break;
      // Code -5 is deliberately silent.
      case -5:
        return;
      case -6:
        error = -102;
      }

      this.player.notifyError(7, error);
    }
    catch (Exception e)
    {
      Logger.error("OnLinePlayer", e);
    }
  }
}
