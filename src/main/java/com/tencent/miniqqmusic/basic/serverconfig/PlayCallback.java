/*
 * Receives the outcome of a config fetch: code 0 with the server value, or -1 with null.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

public abstract interface PlayCallback
{
  public abstract void onResult(int code, String value);
}
