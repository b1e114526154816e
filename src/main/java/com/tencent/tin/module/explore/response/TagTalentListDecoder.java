package com.tencent.tin.module.explore.response;

import QUALEBEX.GetTagTalentListRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class TagTalentListDecoder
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
        // This is an exact match. The key must equal the one TagTalentListConverter writes, or the
        // payload is never decoded.
        if (localBusinessData.getPrimeKey().equals("KEY_GET_TAG_TALENT_LIST_RSP")) {
          localBusinessData.payload = ProtocolUtil.decode(GetTagTalentListRsp.class, localBusinessData.getBinaryData());
        }
      }
    }
  }
}
