/*
 * Delivers a finished task's protocol result and the task's priority to the owner's
 * handleTemplateResponse. It does so only while the owner's activity exists and is not finishing;
 * otherwise the result is dropped.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

class TaskCompleteRunnable implements Runnable {
    final PageEditorFragment2 owner;
    final ProtocolResult protocolData;
    final TinTask task;

    TaskCompleteRunnable(PageEditorFragment2 owner, ProtocolResult protocolResult, TinTask tinTask) {
        this.owner = owner;
        this.protocolData = protocolResult;
        this.task = tinTask;
    }

    public void run() {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.handleTemplateResponse(this.protocolData, this.task.priority);
        }
    }
}
