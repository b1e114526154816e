package com.tencent.tin.module.explore.response;

import QUALEBEX.GetCategoryDetailRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryDetailDecoder
  implements DbListCallback
{
  /**
   * Gives entries whose key starts with KEY_CATEGORY_DETAIL_RSP a decoded GetCategoryDetailRsp
   * payload. Other entries keep the payload they already have.
   */
  @Override
  public void onLoaded(ArrayList<BusinessData> paramArrayList)
  {
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        BusinessData localBusinessData = (BusinessData)localIterator.next();
        if (localBusinessData.getPrimeKey().startsWith("KEY_CATEGORY_DETAIL_RSP")) {
          localBusinessData.payload = ProtocolUtil.decode(GetCategoryDetailRsp.class, localBusinessData.getBinaryData());
        }
      }
    }
  }
}
