/*
 * Forwards MediaPlayer end-of-playback events to the owning LocalPlayer as notifyError(1, -1),
 * apart from the code 4 that LocalPlayer itself sends.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

class LocalPlayerCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final LocalPlayer player;

  LocalPlayerCompletionListener(LocalPlayer player)
  {
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    this.player.notifyError(1, -1);
  }
}
