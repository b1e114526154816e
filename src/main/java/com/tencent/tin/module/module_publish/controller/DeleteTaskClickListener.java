/*
 * Click handler tied to one row position of the publish task list: it closes the activity's action
 * sheet if it is showing, then asks the publish service to cancel the task info stored at that
 * row.
 */
package com.tencent.tin.module.module_publish.controller;

import android.view.View;

import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.service.PublishService;

class DeleteTaskClickListener
  implements View.OnClickListener
{
  final TinPublishActivity activity;
  final int position;

  DeleteTaskClickListener(TinPublishActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.actionSheet.isShowing())
      this.activity.actionSheet.dismiss();
    PublishService.getInstance().cancelTask(this.activity.tasks.get(this.position).getTaskInfo());
  }
}
