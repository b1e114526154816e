package com.tencent.tin.service.detail;

import QUALEBEX.GetBoardDetailRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.f;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * After a database load, restores board detail rows: the response row through f.a and the page
 * data row through Java deserialization.
 */
public class BoardDetailDbDecoder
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
    if ((dataList != null) && (dataList.size() > 0))
    {
      Iterator<BusinessData> localIterator = dataList.iterator();
      while (localIterator.hasNext())
      {
        BusinessData localBusinessData = localIterator.next();
        if (localBusinessData.getPrimeKey().equals("KEY_BOARD_DETAIL_RSP"))
        {
          localBusinessData.payload = f.a(GetBoardDetailRsp.class, localBusinessData.getBinaryData());
          // Skips the page-data check once the response row is handled.
          continue;
        }
        // Page data rows hold Java-serialized objects; a failed read leaves the payload null.
        if (localBusinessData.getPrimeKey().equals("KEY_BOARD_DETAIL_PAGE_DATA"))
          localBusinessData.payload = deserialize(localBusinessData.getBinaryData());
      }
    }
  }
}
