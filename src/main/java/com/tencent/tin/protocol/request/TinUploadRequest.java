/*
 * Base for upload requests. Subclasses build a task in startUpload and pass it to submitTask,
 * which checks the login and the parameters and tags the task with its state and refer. It then
 * hands the task on, or reports an error through the task's own uploadTaskCallback.
 * callbackResponse and callbackError deliver outcomes to the inherited callback, and makeFlowId
 * gives each file a flow id.
 */
package com.tencent.tin.protocol.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.tin.base.business.operation.upload.UploadErrorMessages;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinRequest;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.l;

import java.util.HashMap;
import java.util.Map;

public abstract class TinUploadRequest extends TinRequest {

	public SparseArray<Map<?, ?>> pendingMaps = new SparseArray<Map<?, ?>>();
	public String businessRefer;
	/**
	 * The values add_task and retry_task set the task's hasRetried flag in submitTask, and any
	 * non-empty value is copied into transferData as task_state.
	 */
	public String taskState;
	/**
	 * Set by subclasses and combined with each file path in makeFlowId.
	 */
	protected int flowSeed;
	public abstract void startUpload(byte[] vLoginData
	                        ,byte[] vLoginKey
	                        ,byte[] b2Gt
			);
	
	/**
	 * Default for subclasses that do not override it: never startable.
	 */
	public boolean canStart(){
        return false;
    }
	
	protected void submitTask(final b_2 task) {
		// Without a login, the task fails with code 1705 and nothing else happens, so transferData
		// is not even set.
		if (!AppContext.getAccount().isLogin()) {
			Logger.info("TinUploadRequest", "no login, stop upload");
			task.uploadTaskCallback.a(task,
			                                1705,
			                                UploadErrorMessages
			                                        .getMessage(1705));
			return;
		}
		HashMap<String, String> transData = new HashMap<String, String>();
		if (!TextUtils.isEmpty(taskState)){
			transData.put("task_state", taskState);
		}
		if (!TextUtils.isEmpty(businessRefer)){
			transData.put("business_refer", businessRefer);
		}
		// A new map is made on each call, so values from an earlier submission do not carry over.
		task.transferData = transData;
		// Any other state leaves hasRetried as it was on the task.
		if ("add_task".equals(taskState)) {
			task.hasRetried = false;
		} else if ("retry_task".equals(taskState)) {
			task.hasRetried = true;
		}
		int errCode = checkParams(task);
		if (errCode != 0) {
			Logger.info("TinUploadRequest", "check not pass");
			final String errMsg = UploadErrorMessages
			        .getMessage(errCode);
			reportRetry(errCode, errMsg, task);
			task.uploadTaskCallback.a(task, errCode, errMsg);
			return;
		}
		// Only a task that passed every check is marked running_task, and the return value of
		// l.a().c is only logged.
		task.transferData.put("task_state", "running_task");
		Logger.info("TinUploadRequest", "upload result : " + l.a().c(task));
	}

	/**
	 * Checks run in order and the first failing code is returned: 1700 for an empty path, 1702 for
	 * any missing or empty credential, 1703 for a uin below 1000, otherwise 0. For example, uin
	 * 999 with everything else set gives 1703.
	 */
	protected int checkParams(b_2 task) {
		int res = 0;
		if (TextUtils.isEmpty(task.uploadFilePath))
			return 1700;
		boolean hasLoginData = task.vLoginData != null
		        && task.vLoginData.length != 0;
		boolean hasLoginkey = task.vLoginKey != null
		        && task.vLoginKey.length != 0;
		boolean hasBGT = task.b2Gt != null && task.b2Gt.length != 0;
		if (!hasLoginData || !hasLoginkey || !hasBGT)
			return 1702;
		if (task.iUin < 1000L) {
			return 1703;
		}
		return res;
	}

	protected void callbackResponse(final Object response) {
		// Without a callback, the response is dropped.
		if (callback == null) {
			return;
		}
		if (response == null) {
			// A null response becomes an error with code -1 and a fixed message.
			callback.onError(-1, "上传失败");
			return;
		}
		// Wraps the response under the key "response", together with ret 0 and an empty msg, and
		// delivers it as a successful ProtocolResult with code 0.
		com.qq.jce.wup.c responseMap = new com.qq.jce.wup.c();
		((com.qq.jce.wup.b) responseMap).a("utf8");
		responseMap.a("ret", Integer.valueOf(0));
		responseMap.a("msg", "");
		if (response != null) {
			responseMap.a("response", response);
		}
		ProtocolResult result = new ProtocolResult();
		result.setRetCode(0);
		result.setRetMsg("");
		result.setSilent(false);
		result.setData(responseMap);
		callback.onResponse(result);
	}

	protected void callbackError(final int errorCode, final String errMsg) {
		if (callback != null)
			callback.onError(errorCode, errMsg);

	}

	protected void reportRetry(final int iErrCode, final String sErrMsg,
	        final b_2 task) {
		if (iErrCode == 1702 && !NetworkEngine.getInstance().isOnline()
		        || iErrCode != 1702 || !NetworkEngine.getInstance().isConnected())
			return;
	}
	
	// Derives a flow id from the seed and the file path.
	public static final int makeFlowId(int seed, String path) {
        // Hashes the path followed by the seed's decimal digits, then adds the seed. A null path
        // counts as empty, so seed 5 gives "5".hashCode() 53 + 5 = 58.
        int flowId = (new StringBuilder()).append(path != null ? path : "").append(String.valueOf(seed)).toString().hashCode() + seed;
        Logger.debug("ShowOnDevice", (new StringBuilder()).append("mFlowId-->flowid.").append(seed).append(",").append(flowId).toString());
        return flowId;
    }
}
