/*
 * Same timed progress ticker as for edits, but it drives a TinUploadBoardTask and calls its
 * updateProgress.
 */
package com.tencent.tin.protocol.task;

import com.tencent.tin.trim.CommonHandlerThread;

class TinUploadBoardProgressTask
  implements Runnable
{
  final TinUploadBoardTask task;

  TinUploadBoardProgressTask(TinUploadBoardTask task)
  {
    this.task = task;
  }

  public void run()
  {
    // Fake progress: fast up to 70%, then slowly up to 99%
    if (this.task.trimProgress < 0.7D)
    {
      // Steps of 0.03 continue until the value reaches 0.7, so 0.69 becomes about 0.72; once the
      // value is past 0.99 it no longer changes.
      this.task.trimProgress = (float) (this.task.trimProgress + 0.03D);
    }
    else if (this.task.trimProgress < 0.99D)
    {
      this.task.trimProgress = (float) (this.task.trimProgress + 0.01D);
    }
    this.task.updateProgress();
    if (CommonHandlerThread.isRunning())
      CommonHandlerThread.postDelayed(this, 3000L);
  }
}
