package com.tencent.tin.module.explore.response;

import QUALEBEX.GetOperationTopicDetailRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class OperationTopicDetailDecoder
  implements DbListCallback
{
  @Override
  public void onLoaded(ArrayList<BusinessData> paramArrayList)
  {
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        BusinessData localBusinessData = (BusinessData)localIterator.next();
        // This is an exact match, not a prefix check. Only the key written by
        // OperationTopicDetailConverter is decoded; a key with a suffix is skipped.
        if (localBusinessData.getPrimeKey().equals("KEY_GET_OPERATION_TOPIC_DETAIL_RSP")) {
          localBusinessData.payload = ProtocolUtil.decode(GetOperationTopicDetailRsp.class, localBusinessData.getBinaryData());
        }
      }
    }
  }
}
