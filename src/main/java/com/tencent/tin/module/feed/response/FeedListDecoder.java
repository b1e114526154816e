/*
 * Callback for rows loaded from storage that rebuilds each feed-list row's payload. Only rows
 * whose prime key is "KEY_FEED_LIST_RSP" have their stored bytes decoded back into a
 * GetFeedListRsp. Other rows are left untouched, and a null or empty list does nothing.
 */
package com.tencent.tin.module.feed.response;

import QUALEBEX.GetFeedListRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedListDecoder implements DbListCallback
{
    @Override
    public void onLoaded(ArrayList<BusinessData> data)
    {
        if ((data == null) || (data.size() <= 0)) {
            return;
        }
        Iterator iterator = data.iterator();
        while (iterator.hasNext())
        {
            BusinessData businessData = (BusinessData)iterator.next();
            // Each row needs a non-null prime key here, or equals throws a NullPointerException.
            if (businessData.getPrimeKey().equals("KEY_FEED_LIST_RSP")) {
                businessData.payload = ProtocolUtil.decode(GetFeedListRsp.class, businessData.getBinaryData());
            }
        }
    }
}
