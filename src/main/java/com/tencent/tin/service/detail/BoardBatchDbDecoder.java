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

/**
 * After a database load, decodes the stored bytes of batch detail rows back into their payloads.
 */
public class BoardBatchDbDecoder
  implements DbListCallback
{
  /**
   * Java-deserializes data. On an IO or class-not-found error the trace is printed and null is
   * returned.
   */
  public static Object deserialize(byte[] data)
  {
    Object localObject = null;
    try
    {
      ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(data);
      ObjectInputStream localObjectInputStream = new ObjectInputStream(localByteArrayInputStream);
      localObject = localObjectInputStream.readObject();
      localObjectInputStream.close();
      localByteArrayInputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
    return localObject;
  }

  @Override
  public void onLoaded(ArrayList<BusinessData> dataList)
  {
    Logger.debug("MBoardBatchDetailFragment", "start DB Decode");
    // A null or empty list decodes nothing.
    if ((dataList != null) && (dataList.size() > 0))
    {
      Iterator<BusinessData> localIterator = dataList.iterator();
      while (localIterator.hasNext())
      {
        BusinessData localBusinessData = localIterator.next();
        // Only rows under the key BoardBatchResponseDecoder writes are decoded, and other rows
        // keep their payload. A row with a null prime key throws here.
        if (localBusinessData.getPrimeKey().equals("KEY_BOARD_BATCH_DETAIL_RSP"))
          localBusinessData.payload = f.a(GetBoardBatchDetailRsp.class, localBusinessData.getBinaryData());
      }
    }
    Logger.debug("MBoardBatchDetailFragment", "end DB Decode");
  }
}
