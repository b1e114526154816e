/*
 * For each loaded entry whose prime key equals KEY_GET_TAG_TALENT_LIST_RSP, decodes its stored
 * bytes into a GetTagTalentListRsp payload; a null or empty list is left alone.
 */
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
  public void onLoaded(ArrayList<BusinessData> list)
  {
    if ((list != null) && (list.size() > 0))
    {
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        BusinessData data = (BusinessData)iterator.next();
        // Exact key match, so entries with a suffixed key are not decoded.
        if (data.getPrimeKey().equals("KEY_GET_TAG_TALENT_LIST_RSP")) {
          data.payload = ProtocolUtil.decode(GetTagTalentListRsp.class, data.getBinaryData());
        }
      }
    }
  }
}
