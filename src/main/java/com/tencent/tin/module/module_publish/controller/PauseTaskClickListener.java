/*
 * Click handler for one task row's pause action: it closes the action sheet if it is showing, then
 * asks the publish service to pause that row's task with the localized upload-pause string.
 */
package com.tencent.tin.module.module_publish.controller;

import android.view.View;

import com.tencent.tin.module.module_publish.StringIds;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.service.PublishService;

class PauseTaskClickListener
  implements View.OnClickListener
{
  final TinPublishActivity activity;
  final int position;

  PauseTaskClickListener(TinPublishActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.actionSheet.isShowing())
      this.activity.actionSheet.dismiss();
    // Pauses only when the list is non-empty and both the task at this position and its task info
    // are non-null.
    if ((!this.activity.tasks.isEmpty()) && (this.activity.tasks.get(this.position) != null) && (this.activity.tasks.get(this.position).getTaskInfo() != null))
      PublishService.getInstance().pauseTaskWithMessage(this.activity.tasks.get(this.position).getTaskInfo(), this.activity.getResources().getString(StringIds.upload_pause));
  }
}
