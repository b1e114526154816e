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
  /**
   * Wraps the response in one BusinessData holding its encoded bytes and the current time. Returns
   * a one-element list, or null when the struct is null.
   */
  @Override
  public ArrayList<BusinessData> decode(JceStruct paramJceStruct)
  {
    // Any other JceStruct type throws ClassCastException here, before the null check.
    GetExploreTagListRsp localGetExploreTagListRsp = (GetExploreTagListRsp)paramJceStruct;
    long l = System.currentTimeMillis();
    if (localGetExploreTagListRsp != null)
    {
      BusinessData localBusinessData = new BusinessData();
      localBusinessData.setPrimeKey("KEY_Explore_TAG_LIST_RSP");
      localBusinessData.setBinaryData(ProtocolUtil.encode(localGetExploreTagListRsp));
      localBusinessData.payload = localGetExploreTagListRsp;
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
