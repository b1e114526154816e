/*
 * Wraps a GetExploreTagList response as one cache entry keyed KEY_Explore_TAG_LIST_RSP, storing
 * the object, its encoded bytes and the current time; ExploreTagListDecoder finds that key by its
 * KEY_Explore_TAG_LIST_ prefix.
 */
package com.tencent.tin.module.explore.response;

import QUALEBEX.GetExploreTagListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class ExploreTagListConverter
  implements BusinessDataDecoder
{
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    GetExploreTagListRsp rsp = (GetExploreTagListRsp)struct;
    long now = System.currentTimeMillis();
    if (rsp != null)
    {
      BusinessData data = new BusinessData();
      data.setPrimeKey("KEY_Explore_TAG_LIST_RSP");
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
