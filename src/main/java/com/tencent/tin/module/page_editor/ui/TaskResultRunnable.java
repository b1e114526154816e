package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

/**
 * Delivers a template set response with the task's priority. It is dropped if the host activity is
 * null or finishing.
 */
class TaskResultRunnable
  implements Runnable
{
  final PageEditorFragment activity;
  final ProtocolResult request;
  final TinTask task;

  TaskResultRunnable(PageEditorFragment paramPageEditorFragment, ProtocolResult paramProtocolResult, TinTask paramTinTask)
  {
    this.activity = paramPageEditorFragment;
    this.request = paramProtocolResult;
    this.task = paramTinTask;
  }

  @Override
  public void run()
  {
    if ((this.activity.getActivity() != null) && (!this.activity.getActivity().isFinishing()))
      this.activity.handleTemplateSetResponse(this.request, this.task.priority);
  }
}
