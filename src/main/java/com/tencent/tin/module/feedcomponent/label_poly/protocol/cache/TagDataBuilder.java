/*
 * Packs a tag-detail response for the cache as one BusinessData entry that holds the JCE-encoded
 * bytes, the live response object and the current time.
 */
package com.tencent.tin.module.feedcomponent.label_poly.protocol.cache;

import QUALEBEX.GetTagDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class TagDataBuilder implements BusinessDataDecoder {
	public TagDataBuilder() {
	}

	@Override
	public ArrayList<BusinessData> decode(JceStruct jceStruct) {
		GetTagDetailRsp rsp = (GetTagDetailRsp) jceStruct;
		ArrayList<BusinessData> datas = null;
		long now = System.currentTimeMillis();
		if (rsp != null) {
			BusinessData data = new BusinessData();
			// TagResponseProcessor looks for this key to rebuild the payload from the stored
			// bytes.
			data.setPrimeKey("KEY_TAG_LIST_RSP");
			data.setBinaryData(ProtocolUtil.encode(rsp));
			data.payload = rsp;
			data.setTimeStamp(now);
			datas = new ArrayList<BusinessData>();
			datas.add(data);
		}
		return datas;
	}

	@Override
	public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct jceStruct) {
		// Only the list form is produced; there is no keyed map.
		return null;
	}

}
