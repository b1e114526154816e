/*
 * For each loaded entry whose prime key equals KEY_GET_OPERATION_TOPIC_DETAIL_RSP, decodes the
 * stored bytes back into a GetOperationTopicDetailRsp payload.
 */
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
  public void onLoaded(ArrayList<BusinessData> list)
  {
    if ((list != null) && (list.size() > 0))
    {
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        BusinessData data = (BusinessData)iterator.next();
        // Exact match, unlike the prefix test in CategoryDetailDecoder, so a key with any suffix
        // is skipped.
        if (data.getPrimeKey().equals("KEY_GET_OPERATION_TOPIC_DETAIL_RSP")) {
          data.payload = ProtocolUtil.decode(GetOperationTopicDetailRsp.class, data.getBinaryData());
        }
      }
    }
  }
}
