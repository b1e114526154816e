/*
 * Restores cached board detail entries after a database load by rebuilding each payload from its
 * binary data according to the prime key. KEY_BOARD_DETAIL_RSP is decoded with f.a as a
 * GetBoardDetailRsp. KEY_BOARD_DETAIL_PAGE_DATA goes through Java deserialization in deserialize.
 * Entries with other keys keep their payload.
 */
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

public class BoardDetailDbDecoder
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
      // Read failures print the trace and yield null, so the payload ends up null.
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
    if ((dataList != null) && (dataList.size() > 0))
    {
      Iterator<BusinessData> iterator = dataList.iterator();
      while (iterator.hasNext())
      {
        BusinessData businessData = iterator.next();
        if (businessData.getPrimeKey().equals("KEY_BOARD_DETAIL_RSP"))
        {
          businessData.payload = f.a(GetBoardDetailRsp.class, businessData.getBinaryData());
          // Once the response key matches, continue skips the page-data comparison for this entry.
          continue;
        }
        // Page data uses plain Java serialization, so its classes must be loadable and compatible
        // or the payload becomes null.
        if (businessData.getPrimeKey().equals("KEY_BOARD_DETAIL_PAGE_DATA"))
          businessData.payload = deserialize(businessData.getBinaryData());
      }
    }
  }
}
