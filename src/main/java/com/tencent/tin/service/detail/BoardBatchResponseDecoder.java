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

/**
 * Turns a batch detail response into a single cache row and pushes its template set to
 * TemplateManager.
 */
public class BoardBatchResponseDecoder
  implements BusinessDataDecoder
{
  /**
   * Java-serializes obj and returns null when writing fails. The flush must come before
   * toByteArray so buffered object data reaches the array.
   */
  public static byte[] serialize(Object obj)
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    byte[] localBytes = null;
    try
    {
      ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
      localObjectOutputStream.writeObject(obj);
      localObjectOutputStream.flush();
      localBytes = localByteArrayOutputStream.toByteArray();
      localObjectOutputStream.close();
      localByteArrayOutputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return localBytes;
  }

  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    Logger.debug("MBoardBatchDetailFragment", "start Decode");
    ArrayList<BusinessData> localArrayList = null;
    // A null struct yields a null list, not an empty one. Any other struct type throws
    // ClassCastException.
    GetBoardBatchDetailRsp localGetBoardBatchDetailRsp = (GetBoardBatchDetailRsp)struct;
    if (localGetBoardBatchDetailRsp != null)
    {
      BusinessData localBusinessData = new BusinessData();
      localBusinessData.setPrimeKey("KEY_BOARD_BATCH_DETAIL_RSP");
      // These bytes are what BoardBatchDbDecoder decodes under the same key. The live payload is
      // also set, so this path needs no decode.
      localBusinessData.setBinaryData(f.a(localGetBoardBatchDetailRsp));
      localBusinessData.payload = localGetBoardBatchDetailRsp;
      localBusinessData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
      localArrayList = new ArrayList<>();
      localArrayList.add(localBusinessData);
      // A templateSetId of 0 counts as no template set; only non-zero ids update TemplateManager.
      if ((localGetBoardBatchDetailRsp.board != null) && (localGetBoardBatchDetailRsp.board.templateSet != null) && (localGetBoardBatchDetailRsp.board.templateSet.templateSetId != 0))
      {
        ArrayList<TemplateSet> templateSets = new ArrayList<>();
        templateSets.add(localGetBoardBatchDetailRsp.board.templateSet);
        TemplateManager.getInstance().updateTemplateSets(templateSets);
      }
    }
    Logger.debug("MBoardBatchDetailFragment", "end Decode");
    return localArrayList;
  }

  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    return null;
  }
}
