/*
 * Delayed runnable that TaskScheduler posts so the queue notifies its listener again.
 */
package com.tencent.tin.protocol.global;

class QueueNotifier
  implements Runnable
{
  final TaskScheduler scheduler;

  QueueNotifier(TaskScheduler taskScheduler)
  {
    this.scheduler = taskScheduler;
  }

  public void run()
  {
    this.scheduler.queue.notifyQueueChanged();
  }
}
