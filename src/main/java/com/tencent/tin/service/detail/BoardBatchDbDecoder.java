/*
 * Restores cached board batch detail responses after a database load. onLoaded walks the loaded
 * list and, for each entry keyed KEY_BOARD_BATCH_DETAIL_RSP, rebuilds the payload from its binary
 * data with f.a as a GetBoardBatchDetailRsp. Entries with other keys keep their payload.
 * deserialize is a separate Java-deserialization helper that onLoaded does not call.
 */
package com.tencent.tin.service.detail;

import QUALEBEX.GetBoardBatchDetailRsp;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.f;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class BoardBatchDbDecoder
  implements DbListCallback
{
  public static Object deserialize(byte[] data)
  {
    Object result = null;
    try
    {
      ByteArrayInputStream bytesIn = new ByteArrayInputStream(data);
      ObjectInputStream in = new ObjectInputStream(bytesIn);
      result = in.readObject();
      in.close();
      bytesIn.close();
    }
    catch (IOException e)
    {
      // On IOException or ClassNotFoundException the trace is printed and result stays null.
      e.printStackTrace();
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    return result;
  }

  @Override
  public void onLoaded(ArrayList<BusinessData> dataList)
  {
    Logger.debug("MBoardBatchDetailFragment", "start DB Decode");
    if ((dataList != null) && (dataList.size() > 0))
    {
      Iterator<BusinessData> iterator = dataList.iterator();
      while (iterator.hasNext())
      {
        BusinessData businessData = iterator.next();
        // The key matches the one BoardBatchResponseDecoder stores under; every entry needs a
        // non-null prime key here.
        if (businessData.getPrimeKey().equals("KEY_BOARD_BATCH_DETAIL_RSP"))
          businessData.payload = f.a(GetBoardBatchDetailRsp.class, businessData.getBinaryData());
      }
    }
    Logger.debug("MBoardBatchDetailFragment", "end DB Decode");
  }
}
