/*
 * Rebuilds the decoded response object on cached entries loaded back from storage, since only
 * their bytes are stored.
 */
package com.tencent.tin.module.feedcomponent.label_poly.protocol.cache;

import QUALEBEX.GetTagDetailRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class TagResponseProcessor implements DbListCallback {

	public TagResponseProcessor() {
	}

	@Override
	public void onLoaded(ArrayList<BusinessData> businessDatas) {
		if (businessDatas != null && businessDatas.size() > 0) {
			for (BusinessData data : businessDatas) {
				String key = data.getPrimeKey();
				// A prefix match accepts any key that begins with this string. Entries with other
				// keys keep whatever payload they already had.
				if (key.startsWith("KEY_TAG_LIST_RSP")) {
					data.payload = ProtocolUtil.decode(GetTagDetailRsp.class, data.getBinaryData());
				}
			}
		}
	}

}
