package com.tencent.tin.service.detail;

import QUALEBEX.GetBoardDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.f;

import java.util.ArrayList;
import java.util.Map;

/**
 * Wraps a board detail response as the single KEY_BOARD_DETAIL_RSP row that BoardDetailDbDecoder
 * decodes.
 */
public class BoardDetailResponseDecoder
  implements BusinessDataDecoder
{
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    ArrayList<BusinessData> localArrayList = null;
    // A null struct yields null, and any other struct type throws ClassCastException.
    GetBoardDetailRsp localGetBoardDetailRsp = (GetBoardDetailRsp)struct;
    if (localGetBoardDetailRsp != null)
    {
      BusinessData localBusinessData = new BusinessData();
      localBusinessData.setPrimeKey("KEY_BOARD_DETAIL_RSP");
      localBusinessData.setBinaryData(f.a(localGetBoardDetailRsp));
      localBusinessData.payload = struct;
      localBusinessData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
      localArrayList = new ArrayList<>();
      localArrayList.add(localBusinessData);
    }
    return localArrayList;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    return null;
  }
}
