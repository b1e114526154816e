/*
 * Single callback that a layer invokes when its playback has finished.
 */
package com.tencent.tin.widget.mvView.layer;

public abstract interface LayerCallback
{
  public abstract void onFinished();
}
