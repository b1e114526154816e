/*
 * Turns a batch like list response into the single BusinessData entry that the list service stores
 * and hands to listeners. The entry keeps both the encoded bytes and the live response object.
 */
package com.tencent.tin.module.like.service;

import QUALEBEX.GetBatchLikeListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 将批量点赞列表返回数据转换为BusinessData
 * 
 */
public class BatchLikeListDataConverter implements BusinessDataDecoder {

	@Override
	public ArrayList<BusinessData> decode(JceStruct struct) {
		// The cast expects the list service to pass a GetBatchLikeListRsp for this decoder.
		GetBatchLikeListRsp rsp = (GetBatchLikeListRsp) struct;
		if (rsp != null) {
			BusinessData data = new BusinessData();
			// BatchLikeListResponseParser and the fragment find the entry by this same key.
			data.setPrimeKey("GetBatchLikeList");
			// Stores the encoded bytes so the entry can be decoded again from cache; payload keeps
			// the decoded object for immediate use.
			data.setBinaryData(ProtocolUtil.encode(rsp));
			data.setTimeStamp(System.currentTimeMillis());
			data.payload = rsp;
			ArrayList<BusinessData> datas = new ArrayList<BusinessData>();
			datas.add(data);
			return datas;
		}
		// A null response gives null, not an empty list.
		return null;
	}

	@Override
	public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct) {
		// This decoder has no map form and always returns null here.
		return null;
	}
}
