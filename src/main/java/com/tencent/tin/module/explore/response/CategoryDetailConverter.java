package com.tencent.tin.module.explore.response;

import QUALEBEX.GetCategoryDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class CategoryDetailConverter
  implements BusinessDataDecoder
{
  /**
   * Returns null for a null response, else one timestamped entry holding the encoded response.
   */
  @Override
  public ArrayList<BusinessData> decode(JceStruct paramJceStruct)
  {
    GetCategoryDetailRsp localGetCategoryDetailRsp = (GetCategoryDetailRsp)paramJceStruct;
    long l = System.currentTimeMillis();
    if (localGetCategoryDetailRsp != null)
    {
      BusinessData localBusinessData = new BusinessData();
      // CategoryDetailDecoder and ExploreClassifyFragment.extractRsp look for this prefix, so
      // changing the key here stops them finding the entry.
      localBusinessData.setPrimeKey("KEY_CATEGORY_DETAIL_RSP");
      localBusinessData.setBinaryData(ProtocolUtil.encode(localGetCategoryDetailRsp));
      localBusinessData.payload = localGetCategoryDetailRsp;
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
