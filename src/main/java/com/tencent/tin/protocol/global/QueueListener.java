/*
 * Receives queue-change, pause-message and task-removal callbacks; TinPublishQueue holds one and
 * forwards its events.
 */
package com.tencent.tin.protocol.global;

import com.tencent.tin.base.business.task.TinTask;

public abstract interface QueueListener
{
  public abstract void onQueueChanged();

  public abstract void onQueuePaused(String message);

  public abstract void onTaskRemoved(TinTask task);
}
