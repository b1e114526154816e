/*
 * Receives an event number and a code; PlayList always passes -1.
 */
package com.tencent.miniqqmusic.basic.audio;

public abstract interface PlayerCallback
{
  public abstract void onPlayerEvent(int event, int code);
}
