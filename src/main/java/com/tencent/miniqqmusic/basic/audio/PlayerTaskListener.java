/*
 * Waits for the server config that OnlinePlayer.isReady registered it for. On success it re-runs
 * isReady to start the download; otherwise it reports event 7 with -105 and unregisters itself.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.serverconfig.PlayCallback;

class PlayerTaskListener
  implements PlayCallback
{
  final OnlinePlayer player;

  PlayerTaskListener(OnlinePlayer player)
  {
    this.player = player;
  }

  @Override
  public void onResult(int code, String message)
  {
    if (code == 0)
    {
      this.player.isReady();
    }
    else
    {
      this.player.notifyError(7, -105);
      ConfigManager2.getInstance().removeCallback(this);
    }
  }
}
