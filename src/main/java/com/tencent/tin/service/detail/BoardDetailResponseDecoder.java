/*
 * Wraps a GetBoardDetailRsp into a one-item BusinessData list keyed KEY_BOARD_DETAIL_RSP, with
 * f.a's byte form for storage, the response as payload and the current time. BoardDetailDbDecoder
 * reads entries back by the same key. A null struct yields null, and decodeToMap returns null.
 */
package com.tencent.tin.service.detail;

import QUALEBEX.GetBoardDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.f;

import java.util.ArrayList;
import java.util.Map;

public class BoardDetailResponseDecoder
  implements BusinessDataDecoder
{
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    ArrayList<BusinessData> list = null;
    GetBoardDetailRsp rsp = (GetBoardDetailRsp)struct;
    if (rsp != null)
    {
      BusinessData businessData = new BusinessData();
      businessData.setPrimeKey("KEY_BOARD_DETAIL_RSP");
      businessData.setBinaryData(f.a(rsp));
      businessData.payload = struct;
      businessData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
      list = new ArrayList<>();
      list.add(businessData);
    }
    return list;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    return null;
  }
}
