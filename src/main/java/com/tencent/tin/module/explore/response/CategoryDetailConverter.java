/*
 * Wraps a GetCategoryDetail response as one cache entry keyed KEY_CATEGORY_DETAIL_RSP, holding the
 * live object, its encoded bytes and the decode time; CategoryDetailDecoder, registered under the
 * same command, turns such bytes back into the object.
 */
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
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    GetCategoryDetailRsp rsp = (GetCategoryDetailRsp)struct;
    long now = System.currentTimeMillis();
    if (rsp != null)
    {
      BusinessData data = new BusinessData();
      data.setPrimeKey("KEY_CATEGORY_DETAIL_RSP");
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
