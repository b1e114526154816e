/*
 * Carries a task hash and a request from the decode pool to the engine thread, where finishTask
 * drops the request from its task, in order with the engine's queued messages.
 */
package com.tencent.tin.media.image;

/**
 * Ends the task of a decoded request on the engine's thread.
 */
class TaskDoneRunnable
  implements Runnable
{
  final ImageLoaderEngine engine;
  final int task;
  final ImageRequest request;

  TaskDoneRunnable(ImageLoaderEngine engine, int task, ImageRequest request)
  {
    this.engine = engine;
    this.task = task;
    this.request = request;
  }

  @Override
  public void run()
  {
    this.engine.finishTask(this.task, this.request);
  }
}
