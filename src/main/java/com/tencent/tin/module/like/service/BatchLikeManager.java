/*
 * Sends like and unlike requests for a batch of boards through the outbox. Both public methods
 * share one helper that builds the report data, the request, a task carrying write extras and a
 * session keyed by the source id, then submits it. A single instance is shared through
 * getInstance.
 */
package com.tencent.tin.module.like.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.annotation.Public;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.module.like.protocol.request.LikeBoardBatchRequest;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞板块管理
 * 
 */
public class BatchLikeManager {

	private final static String TAG = BatchLikeManager.class.getSimpleName();
	private static BatchLikeManager instance;

	/***
	 * 获取BatchLike实例，单例形式每个进程都是唯一的
	 * 
	 */
	@Public
	public static BatchLikeManager getInstance() {
		// Fast path without locking; the second check under the lock stops two threads that both
		// saw null from creating two instances.
		if (instance != null)
			return instance;
		synchronized (BatchLikeManager.class) {
			if (instance != null)
				return instance;
			BatchLikeManager fIns = new BatchLikeManager();
			instance = fIns;
		}
		return instance;
	}

	public BatchLikeManager() {
		init();
	}

	public void init() {
	}

	/**
	 * 发送点赞请求
	 * 
	 * @param isLike
	 * @param batchId
	 * @param extraData
	 * @param parameter
	 */
	private void sendBatchLikeRequest(String batchId, boolean isLike, String sourceId, Bundle extraData, Object parameter) {
		// Both report fields default to "0" when no extras are given.
		String subActionType = "0";
		String reserves = "0";
		if (extraData != null) {
			subActionType = extraData.getString("subActionType");
			// A missing or empty value also falls back, so subActionType "" is sent as "0".
			if (TextUtils.isEmpty(subActionType)) {
				subActionType = "0";
			}
			reserves = extraData.getString("reserves");
			if (TextUtils.isEmpty(reserves)) {
				reserves = "0";
			}
		}

		// 上报数据：1为子操作类型，6为批id，2为保留字段，0为操作类型
		Map<Integer, String> dataMap = new HashMap<Integer, String>();
		dataMap.put(1, subActionType);
		dataMap.put(6, batchId);
		dataMap.put(2, reserves);

		// The like flag picks both the report action type (key 0) and the write_op extra, so the
		// two always match.
		TinNetworkRequest req = new LikeBoardBatchRequest(batchId, isLike);
		TinTask task = new TinTask(req, null, null, 0);
		if (isLike) {
			dataMap.put(0, "509");
			task.putExtra("write_op", "COMMON_LIKE_BOARD_BATCH");
		} else {
			dataMap.put(0, "510");
			task.putExtra("write_op", "COMMON_UNLIKE_BOARD_BATCH");
		}

		((LikeBoardBatchRequest) req).setActionData(dataMap);

		// The caller's parameter travels with the task as an extra.
		task.putExtra("write_parameter", parameter);
		// The session is built from the source id, the task and the request's command, then handed
		// to the outbox for delivery.
		TinRequestSession session = new TinRequestSession(sourceId, task, req.getCmd());
		Outbox.getInstance().submit(session);

	}

	/**
	 * 发起一个点赞的请求
	 * 
	 * @param parameter
	 *            随请求写入任务的参数
	 */
	public void like(String batchId, String sourceId, Bundle extraData, Object parameter) {
		// Same path as unlike, with the like flag set to true.
		sendBatchLikeRequest(batchId, true, sourceId, extraData, parameter);
	}

	/**
	 * 发起一个取消点赞的请求
	 * 
	 * @param parameter
	 *            随请求写入任务的参数
	 */
	public void unlike(String batchId, String sourceId, Bundle extraData, Object parameter) {
		sendBatchLikeRequest(batchId, false, sourceId, extraData, parameter);
	}
}
