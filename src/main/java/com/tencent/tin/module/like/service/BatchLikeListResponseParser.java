/*
 * Restores the decoded response on cached like list entries after a database load, so readers can
 * use payload without decoding again.
 */
package com.tencent.tin.module.like.service;

import QUALEBEX.GetBatchLikeListRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

/**
 * 批量点赞列表缓存数据解析器
 * 
 */
public class BatchLikeListResponseParser implements DbListCallback {
	@Override
	public void onLoaded(ArrayList<BusinessData> object) {
		if (object != null && object.size() > 0) {
			for (BusinessData data : object) {
				// Decodes only the first entry whose key matches and then stops; any later entries
				// keep their current payload.
				if (data.getPrimeKey().equals("GetBatchLikeList")) {
					// Rebuilds the response from the stored bytes that BatchLikeListDataConverter
					// wrote.
					GetBatchLikeListRsp rsp = ProtocolUtil.decode(GetBatchLikeListRsp.class, data.getBinaryData());
					data.payload = rsp;
					break;
				}
			}
		}
	}
}
