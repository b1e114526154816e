/*
 * Turns a GetTemplateSetIdListRsp into BusinessData entries. Each TemplateSet gets one entry keyed
 * "KEY_TEMPLATE_" plus its id, holding its serialized bytes, the decode time and the set itself.
 * One "KEY_NEW_MARK" entry holding mapIsNew follows. The sets are also passed to TemplateManager
 * to update timestamps and preload. A null response or null set vector yields an empty list and no
 * TemplateManager calls.
 */
package com.tencent.tin.module.page_editor.data;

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
  public ArrayList<BusinessData> decode(JceStruct json) {
    ArrayList<BusinessData> dataList = new ArrayList<BusinessData>();
    GetTemplateSetIdListRsp rsp = (GetTemplateSetIdListRsp) json;
    if (rsp != null && rsp.vtTemplateSetId != null) {
      for (TemplateSet set : rsp.vtTemplateSetId) {
        // store template
        BusinessData data = new BusinessData();
        data.setPrimeKey("KEY_TEMPLATE_" + set.templateSetId);
        byte[] binaryData = ProtocolUtil.toByteArray(set);
        data.setBinaryData(binaryData);
        data.setTimeStamp(System.currentTimeMillis());
        data.payload = set;
        dataList.add(data);
      }

      // Example: sets 3 and 5 give KEY_TEMPLATE_3, KEY_TEMPLATE_5 and then this entry, logged as
      // "Decode size:3". An empty but non-null vector still yields this one entry.
      BusinessData data = new BusinessData();
      data.setPrimeKey("KEY_NEW_MARK");
      data.payload = rsp.mapIsNew;
      dataList.add(data);

      TemplateManager.getInstance().updateTemplateTimestamps(rsp.vtTemplateSetId);
      TemplateManager.getInstance().preloadTemplateSet(rsp.vtTemplateSetId);
    }
    Logger.info("TemplateSetIdListDecoder", "Decode size:" + dataList.size());

    return dataList;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct arg0) {
    return null;
  }
}
