/*
 * Commits a batch of image upload tasks in one upload call. startUpload fills a
 * BatchCommitUploadTask with login data, account uid, refer, login type, flow id and the tasks,
 * attaches a BatchCommitUploadCallback, and passes the task to
 * com.tencent.upload.uinterface.l.a().c. onCommitResult turns a commit outcome into a
 * ProtocolResult for the callback on success, or into an onError call otherwise.
 */
package com.tencent.tin.protocol.request;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.task.UploadTaskParams;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.util.List;

public class TinUploadBatchCommitRequest extends TinUploadRequest {
	
	private List<ImageUploadTask> imageTasks;
	private UploadTaskParams uploadTask;
	
	public TinUploadBatchCommitRequest(List<ImageUploadTask> imageTasks) {
		this.imageTasks = imageTasks;
	}
	
	@Override
	public void startUpload(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt) {
		uploadTask = new BatchCommitUploadTask(this);
		uploadTask.flowId = makeFlowId(flowSeed, toString());
		uploadTask.iUin = AppContext.getAccount().getUid();
		uploadTask.sRefer = "weget";
		uploadTask.iLoginType = 5;
		uploadTask.vLoginData = vLoginData;
		uploadTask.vLoginKey = vLoginKey;
		uploadTask.b2Gt = b2Gt;
		// The sync flag is copied from the first image task; an empty list keeps the task's
		// default. A null list throws here.
		if(imageTasks.size() > 0)
			uploadTask.iSync = imageTasks.get(0).iSync;
		uploadTask.uploadTasks = imageTasks;
		uploadTask.uploadTaskCallback = new BatchCommitUploadCallback(this);
		com.tencent.upload.uinterface.l.a().c(uploadTask);
	}
	
	/**
	 * The callback is used without a null check, so it must be set before a result arrives.
	 */
	final void onCommitResult(boolean result, int retCode, String retMsg, Object data) {
		if (result) {
			ProtocolResult protocolResult = new ProtocolResult();
			protocolResult.setRetCode(retCode);
			protocolResult.setRetMsg(retMsg);
			protocolResult.setSilent(false);
			protocolResult.setData(data);
			callback.onResponse(protocolResult);
		} else {
			callback.onError(retCode, retMsg);
		}
	}
}
