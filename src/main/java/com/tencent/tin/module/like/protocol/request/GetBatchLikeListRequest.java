/*
 * Builds the request that fetches the like list for one batch: it sets the command name and
 * module, tags the request with a batch-specific id and puts the batch id into the request body.
 */
package com.tencent.tin.module.like.protocol.request;

import QUALEBEX.GetBatchLikeListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

/**
 * 拉取批量点赞列表请求
 * 
 */
public class GetBatchLikeListRequest extends TinNetworkRequest {

	/**
	 * 构造拉取批量点赞列表请求
	 * @param batchId
	 */
	public GetBatchLikeListRequest(String batchId) {
		super("GetBatchLikeList", "Photo");
		// The tag joins the command name and the batch id, so batch "42" gives
		// "GetBatchLikeList_42".
		this.addBatchId(String.format("%s_%s", "GetBatchLikeList", batchId));
		GetBatchLikeListReq req = new GetBatchLikeListReq();
		req.batchId = batchId;
		this.requestBody = req;
	}
}
