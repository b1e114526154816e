package com.tencent.tin.module.explore.response;

import QUALEBEX.GetOperationTopicDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class OperationTopicDetailConverter
  implements BusinessDataDecoder
{
  /**
   * Returns null for a null response. Otherwise it returns a one-element list stamped with the
   * current time.
   */
  @Override
  public ArrayList<BusinessData> decode(JceStruct paramJceStruct)
  {
    GetOperationTopicDetailRsp localGetOperationTopicDetailRsp = (GetOperationTopicDetailRsp)paramJceStruct;
    long l = System.currentTimeMillis();
    if (localGetOperationTopicDetailRsp != null)
    {
      BusinessData localBusinessData = new BusinessData();
      // OperationTopicDetailDecoder compares against this key with equals, so the two strings must
      // stay identical.
      localBusinessData.setPrimeKey("KEY_GET_OPERATION_TOPIC_DETAIL_RSP");
      localBusinessData.setBinaryData(ProtocolUtil.encode(localGetOperationTopicDetailRsp));
      localBusinessData.payload = localGetOperationTopicDetailRsp;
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
