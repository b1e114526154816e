/*
 * Callback that TaskResponseRunnable invokes with a task and its protocol result, on a dispatcher
 * executor thread rather than the main thread.
 */
package com.tencent.tin.base.business;

import com.tencent.component.annotation.Public;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

@Public
public interface ITinServiceListener {
	
	@Public
	public void onTaskResponse(TinTask task, ProtocolResult result);

}
