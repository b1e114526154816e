/*
 * Turns a GetFeedListRsp into a one-row list for storage. The row carries the key
 * "KEY_FEED_LIST_RSP", the encoded bytes, the live object as payload and the current time.
 * FeedListDecoder later matches that same key to rebuild the payload from the bytes.
 */
package com.tencent.tin.module.feed.response;

import QUALEBEX.GetFeedListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class FeedListEncoder
  implements BusinessDataDecoder
{
  @Override
  public ArrayList<BusinessData> decode(JceStruct struct)
  {
    // Any struct of another type makes this cast throw ClassCastException.
    GetFeedListRsp rsp = (GetFeedListRsp)struct;
    // The time is taken before encoding, so the stored timestamp marks when conversion began.
    long timestamp = System.currentTimeMillis();
    ArrayList<BusinessData> list = null;
    // A null response or a null feedList yields null, not an empty list.
    if ((rsp != null) && (rsp.feedList != null))
    {
      BusinessData businessData = new BusinessData();
      businessData.setPrimeKey("KEY_FEED_LIST_RSP");
      // The bytes are what persists; the payload set next only serves callers that hold this
      // instance.
      businessData.setBinaryData(ProtocolUtil.encode(rsp));
      businessData.payload = rsp;
      businessData.setTimeStamp(Long.valueOf(timestamp));
      list = new ArrayList<BusinessData>();
      list.add(businessData);
    }
    return list;
  }
  
  @Override
  public Map<String, ArrayList<BusinessData>> decodeToMap(JceStruct struct)
  {
    return null;
  }
}
