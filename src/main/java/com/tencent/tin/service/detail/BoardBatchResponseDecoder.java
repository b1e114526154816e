/*
 * Turns a GetBoardBatchDetailRsp into a one-item BusinessData list for caching and passes the
 * board's template set to TemplateManager. decode stores the response under
 * KEY_BOARD_BATCH_DETAIL_RSP, with f.a's byte form as binary data and the live object as payload,
 * stamped with the current time. BoardBatchDbDecoder rebuilds the payload from that key. serialize
 * is a standalone Java-serialization helper; decodeToMap returns null.
 */
package com.tencent.tin.service.detail;

import QUALEBEX.GetBoardBatchDetailRsp;
import QUALEBEX.TemplateSet;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.wns.util.f;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

public class BoardBatchResponseDecoder
  implements BusinessDataDecoder
{
  public static byte[] serialize(Object obj)
  {
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    byte[] bytes = null;
    try
    {
      ObjectOutputStream out = new ObjectOutputStream(bytesOut);
      out.writeObject(obj);
      out.flush();
      // Bytes are read after flush so all buffered object data is included; an IOException leaves
      // bytes null.
      bytes = bytesOut.toByteArray();
      out.close();
      bytesOut.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return bytes;
  }

  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    Logger.debug("MBoardBatchDetailFragment", "start Decode");
    ArrayList<BusinessData> list = null;
    // Any other JceStruct type throws ClassCastException here; a null struct makes decode return
    // null rather than an empty list.
    GetBoardBatchDetailRsp rsp = (GetBoardBatchDetailRsp)struct;
    if (rsp != null)
    {
      BusinessData businessData = new BusinessData();
      businessData.setPrimeKey("KEY_BOARD_BATCH_DETAIL_RSP");
      businessData.setBinaryData(f.a(rsp));
      businessData.payload = rsp;
      businessData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
      list = new ArrayList<>();
      list.add(businessData);
      // Only a non-zero templateSetId is pushed; a missing board, missing template set or id 0
      // leaves TemplateManager unchanged.
      if ((rsp.board != null) && (rsp.board.templateSet != null) && (rsp.board.templateSet.templateSetId != 0))
      {
        ArrayList<TemplateSet> templateSets = new ArrayList<>();
        templateSets.add(rsp.board.templateSet);
        TemplateManager.getInstance().updateTemplateSets(templateSets);
      }
    }
    Logger.debug("MBoardBatchDetailFragment", "end Decode");
    return list;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    return null;
  }
}
