/*
 * Builds the request that likes or unlikes one batch of boards and can carry report data for that
 * action. Callers construct it with a batch id and flag, then optionally call setActionData before
 * sending; the Parcel constructor and CREATOR let the request be rebuilt from a Parcel.
 */
package com.tencent.tin.module.like.protocol.request;

import QUALEBEX.LikeBoardBatchReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * 点赞一批板块，并将用户生成信息上报的请求
 * 
 */
public class LikeBoardBatchRequest extends TinNetworkRequest {
 
	/**
	 * 点赞一批板块，并将用户生成信息上报的请求
	 * @param batchId 批id
	 * @param isLike 是否点赞，true为是，false为否
	 */
	public LikeBoardBatchRequest(String batchId, boolean isLike) {
		super("LikeBoardBatch", "Photo", true);
		LikeBoardBatchReq req = new LikeBoardBatchReq();
		req.batchId = batchId;
		// The boolean becomes a byte flag in the request body: 1 for like, 0 for unlike.
		req.isLike = isLike == true ? (byte) 1 : (byte) 0;

		this.requestBody = req;
	}

	/**
	 * Used by LikeBoardBatchRequestCreator to restore a request from a Parcel; the superclass
	 * reads all state.
	 */
	public LikeBoardBatchRequest(Parcel in) {
		super(in);
	}

	/**
	 * Wraps the map as the only element of the report list; a null map leaves reportAction unset.
	 * The cast expects requestBody to hold a LikeBoardBatchReq, as the first constructor sets it.
	 */
	public void setActionData(Map<Integer, String> dataMap) {
		if (dataMap != null) {
			ReportAction action = new ReportAction();
			action.actionDataMapList = new ArrayList<>();
			action.actionDataMapList.add(dataMap);
			((LikeBoardBatchReq) this.requestBody).reportAction = action;
		}
	}

	public static final Parcelable.Creator<LikeBoardBatchRequest> CREATOR = new LikeBoardBatchRequestCreator();
}
