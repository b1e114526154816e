/*
 * Delivers a template set response to the fragment together with the task's priority, but only
 * while the fragment still has an activity that is not finishing.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

class TaskResultRunnable
  implements Runnable
{
  final PageEditorFragment fragment;
  final ProtocolResult request;
  final TinTask task;

  TaskResultRunnable(PageEditorFragment fragment, ProtocolResult result, TinTask task)
  {
    this.fragment = fragment;
    this.request = result;
    this.task = task;
  }

  @Override
  public void run()
  {
    // A response that arrives after the screen has started closing is dropped without being
    // handled.
    if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing()))
      this.fragment.handleTemplateSetResponse(this.request, this.task.priority);
  }
}
