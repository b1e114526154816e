package com.tencent.tin.upgrade;

import QUALEBEX.AppUpgradeRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns an upgrade response into one cached entry under the key "AppUpgrade".
 */
public class AppUpgradeConverter
  implements BusinessDataDecoder
{
  @Override
  public ArrayList<BusinessData> decode(JceStruct paramJceStruct)
  {
    ArrayList<BusinessData> localArrayList = new ArrayList<BusinessData>();
    AppUpgradeRsp localAppUpgradeRsp = (AppUpgradeRsp)paramJceStruct;
    BusinessData localBusinessData = new BusinessData();
    localBusinessData.setPrimeKey("AppUpgrade");
    // Stores the encoded bytes alongside the live payload, so the entry can be saved and rebuilt
    // later.
    localBusinessData.setBinaryData(ProtocolUtil.encode(localAppUpgradeRsp));
    localBusinessData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
    localBusinessData.payload = paramJceStruct;
    localArrayList.add(localBusinessData);
    return localArrayList;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct paramJceStruct)
  {
    return null;
  }
}
