/*
 * Runs on the queue's main-looper handler and starts at most one upload per run. If no task is in
 * state 1, it dispatches the first task in list order that is in state 0, skipping queued-up tasks
 * unless the device is on wifi. When nothing is running it also posts a QueueNotifier four minutes
 * later, unless one was posted in the last 15 seconds.
 */
package com.tencent.tin.protocol.global;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.util.log.Logger;

class TaskScheduler
  implements Runnable
{
  final TinPublishQueue queue;

  TaskScheduler(TinPublishQueue publishQueue)
  {
    this.queue = publishQueue;
  }

  public void run()
  {
    int j = 0;
    // Counts tasks in state 1; one such task is enough to stop anything new from starting.
    for (int k = 0; k < this.queue.tasks.size(); k++)
    {
      TinQueueTask task = (TinQueueTask)this.queue.tasks.get(k);
      if ((task != null) && ((task.getState() != 2) || (task.getTaskInfo() == null) || (task.getTaskInfo().getName() == null) || (!task.getTaskInfo().getName().equals(AppContext.getResources2().getString(ResourceStrings.upload_pause)))) && (task.getState() == 1))
        j++;
    }
    if (j < 1)
    {
      boolean onWifi = NetworkUtils.isWifi(AppContext.getApplication());
      int k = 0;
      while (k < this.queue.tasks.size())
      {
        TinQueueTask task = (TinQueueTask)this.queue.tasks.get(k);
        // Example: off wifi, a state-0 task with its queued-up flag set is passed over for the
        // next state-0 task in the list.
        if ((task == null) || ((!onWifi) && (task.isQueueUp())) || (task.getState() != 0))
        {
          k++;
          continue;
        }
        task.clearQueueUp();
        j++;
        task.setState(1, false);
        TinBusinessService.getInstance().getDispatcher().dispatch(task);
        Logger.i("QzoneUpload", "runTask. flow " + task.flow);
        this.queue.notifyQueueChanged();
        break;
      }
      long now = System.currentTimeMillis();
      // schedule a later refresh of the queue at most once every 15 seconds
      if ((this.queue.lastRunTime != 0L) && (now - this.queue.lastRunTime <= 15000L))
        return;
      this.queue.lastRunTime = now;
      this.queue.handler.postDelayed(new QueueNotifier(this), 240000L);
    }
  }
}
