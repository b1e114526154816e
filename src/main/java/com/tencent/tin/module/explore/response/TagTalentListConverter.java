package com.tencent.tin.module.explore.response;

import QUALEBEX.GetTagTalentListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class TagTalentListConverter
  implements BusinessDataDecoder
{
  /**
   * Returns null for a null response. Otherwise it returns one entry holding the encoded response
   * and the current time.
   */
  @Override
  public ArrayList<BusinessData> decode(JceStruct paramJceStruct)
  {
    GetTagTalentListRsp localGetTagTalentListRsp = (GetTagTalentListRsp)paramJceStruct;
    long l = System.currentTimeMillis();
    if (localGetTagTalentListRsp != null)
    {
      BusinessData localBusinessData = new BusinessData();
      // TagTalentListDecoder matches this key exactly, so the two strings must stay identical.
      localBusinessData.setPrimeKey("KEY_GET_TAG_TALENT_LIST_RSP");
      localBusinessData.setBinaryData(ProtocolUtil.encode(localGetTagTalentListRsp));
      localBusinessData.payload = localGetTagTalentListRsp;
      localBusinessData.setTimeStamp(Long.valueOf(l));
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(localBusinessData);
      return localArrayList;
    }
    return null;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct paramJceStruct)
  {
    return null;
  }
}
