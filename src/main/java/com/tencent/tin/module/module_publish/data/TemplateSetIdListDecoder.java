/*
 * Converts a template-set-id-list response into BusinessData rows, one per TemplateSet. Each row
 * carries the key "KEY_TEMPLATE_" plus the set id, the encoded bytes, the current time, and the
 * set itself as payload. It also passes the sets to TemplateManager to update their timestamps and
 * preload them. A null response or a null set list yields an empty list.
 */
package com.tencent.tin.module.module_publish.data;

import QUALEBEX.GetTemplateSetIdListRsp;
import QUALEBEX.TemplateSet;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class TemplateSetIdListDecoder implements BusinessDataDecoder {

	@Override
	public ArrayList<BusinessData> decode(JceStruct response) {
		ArrayList<BusinessData> storyDatas = new ArrayList<BusinessData>();
		GetTemplateSetIdListRsp rsp = (GetTemplateSetIdListRsp) response;

		if (rsp != null && rsp.vtTemplateSetId != null) {
			for (TemplateSet ts : rsp.vtTemplateSetId) {
				BusinessData bd = new BusinessData();
				bd.setPrimeKey("KEY_TEMPLATE_" + ts.templateSetId);
				bd.setBinaryData(ProtocolUtil.encode(ts));
				bd.setTimeStamp(System.currentTimeMillis());
				bd.payload = ts;
				storyDatas.add(bd);
			}
			TemplateManager.getInstance().updateTemplateTimestamps(rsp.vtTemplateSetId);
			TemplateManager.getInstance().preloadTemplateSet(rsp.vtTemplateSetId);
		}
		Logger.i("TemplateSetIdListDecoder", "Decode size:" + storyDatas.size());
		return storyDatas;
	}

	@Override
	public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct response) {
		return null;
	}

}
