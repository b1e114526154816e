/*
 * Turns the player's completion event into a full stop with event 1, or a waiting state with event
 * 4 when only the buffered part has finished.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

class CompletionHandler
  implements MediaPlayer.OnCompletionListener
{
  final OnlinePlayer player;

  CompletionHandler(OnlinePlayer player) {
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
    // Ending within 1000 ms of the duration counts as the real end, e.g. 179500 of 180000.
    if (this.player.currentPosition + 1000 >= this.player.getDuration()) {
      this.player.stopPlayer(true);
      this.player.notifyError(1, -1);
    }
    else {
      // only the buffered part finished; wait for more data
      this.player.updateCurrentPosition();
      this.player.playState = 5;
      this.player.notifyError(4, -1);
    }
  }
}
