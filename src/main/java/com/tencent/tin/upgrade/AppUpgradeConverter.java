/*
 * Wraps an upgrade response into a single record keyed "AppUpgrade", holding its encoded bytes,
 * the current time and the struct itself; map decoding returns null.
 */
package com.tencent.tin.upgrade;

import QUALEBEX.AppUpgradeRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class AppUpgradeConverter
  implements BusinessDataDecoder
{
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    ArrayList<BusinessData> list = new ArrayList<BusinessData>();
    // The cast throws ClassCastException for any struct that is not an AppUpgradeRsp.
    AppUpgradeRsp rsp = (AppUpgradeRsp)struct;
    BusinessData data = new BusinessData();
    data.setPrimeKey("AppUpgrade");
    data.setBinaryData(ProtocolUtil.encode(rsp));
    data.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
    data.payload = struct;
    list.add(data);
    return list;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    return null;
  }
}
