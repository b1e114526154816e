/*
 * For each loaded entry whose prime key starts with KEY_CATEGORY_DETAIL_RSP, decodes the stored
 * bytes into a GetCategoryDetailRsp payload; other entries and a null or empty list are left as
 * they are.
 */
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
  @Override
  public void onLoaded(ArrayList<BusinessData> list)
  {
    if ((list != null) && (list.size() > 0))
    {
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        BusinessData data = (BusinessData)iterator.next();
        if (data.getPrimeKey().startsWith("KEY_CATEGORY_DETAIL_RSP")) {
          data.payload = ProtocolUtil.decode(GetCategoryDetailRsp.class, data.getBinaryData());
        }
      }
    }
  }
}
