package com.tencent.tin.protocol.global;

/**
 * Posted by TaskScheduler to refresh the listener four minutes later.
 */
class QueueNotifier
  implements Runnable
{
  final TaskScheduler scheduler;

  QueueNotifier(TaskScheduler paramTaskScheduler)
  {
    this.scheduler = paramTaskScheduler;
  }

  public void run()
  {
    this.scheduler.queue.notifyQueueChanged();
  }
}
