/*
 * Packs a GetOperationTopicDetail response into a single cache entry keyed
 * KEY_GET_OPERATION_TOPIC_DETAIL_RSP, with the object, its encoded bytes and the current time;
 * OperationTopicDetailDecoder matches that exact key to restore the payload.
 */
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
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    GetOperationTopicDetailRsp rsp = (GetOperationTopicDetailRsp)struct;
    long now = System.currentTimeMillis();
    if (rsp != null)
    {
      BusinessData data = new BusinessData();
      data.setPrimeKey("KEY_GET_OPERATION_TOPIC_DETAIL_RSP");
      data.setBinaryData(ProtocolUtil.encode(rsp));
      data.payload = rsp;
      data.setTimeStamp(Long.valueOf(now));
      ArrayList list = new ArrayList();
      list.add(data);
      return list;
    }
    // A null response gives null, not an empty list.
    return null;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    // The map form always returns null.
    return null;
  }
}
