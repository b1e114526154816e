package com.tencent.tin.module.explore.response;

import QUALEBEX.GetExploreTagListRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ExploreTagListDecoder
  implements DbListCallback
{
  /**
   * Gives each entry whose prime key starts with KEY_Explore_TAG_LIST_ a payload decoded from its
   * bytes as GetExploreTagListRsp. A null or empty list is left untouched.
   */
  @Override
  public void onLoaded(ArrayList<BusinessData> list)
  {
    if ((list != null) && (list.size() > 0))
    {
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        BusinessData data = (BusinessData)iterator.next();
        if (data.getPrimeKey().startsWith("KEY_Explore_TAG_LIST_")) {
          data.payload = ProtocolUtil.decode(GetExploreTagListRsp.class, data.getBinaryData());
        }
      }
    }
  }
}
