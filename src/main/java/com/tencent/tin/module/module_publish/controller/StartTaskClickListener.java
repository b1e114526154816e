/*
 * Click handler for one task row's start action: it closes the action sheet if it is showing, then
 * asks the publish service to start the task info stored at that row position.
 */
package com.tencent.tin.module.module_publish.controller;

import android.view.View;

import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.service.PublishService;

class StartTaskClickListener
  implements View.OnClickListener
{
  final TinPublishActivity activity;
  final int position;

  StartTaskClickListener(TinPublishActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.actionSheet.isShowing())
      this.activity.actionSheet.dismiss();
    PublishService.getInstance().startTask(this.activity.tasks.get(this.position).getTaskInfo());
  }
}
