/*
 * Self-rescheduling Runnable that advances the trimProgress field of a TinEditBoardTask and has
 * the task publish the new value.
 */
package com.tencent.tin.protocol.task;

import com.tencent.tin.trim.CommonHandlerThread;

class EditBoardProgressTask
  implements Runnable
{
  final TinEditBoardTask task;

  EditBoardProgressTask(TinEditBoardTask task)
  {
    this.task = task;
  }

  public void run()
  {
    // Fake progress: fast up to 70%, then slowly up to 99%
    if (this.task.trimProgress < 0.7D)
    {
      this.task.trimProgress = (float) (this.task.trimProgress + 0.03D);
    }
    else if (this.task.trimProgress < 0.99D)
    {
      this.task.trimProgress = (float) (this.task.trimProgress + 0.01D);
    }
    this.task.notifyProgress();
    // Reposts itself every 3000 ms only while the handler thread runs; once that thread stops, the
    // chain of ticks ends.
    if (CommonHandlerThread.isRunning())
      CommonHandlerThread.postDelayed(this, 3000L);
  }
}
