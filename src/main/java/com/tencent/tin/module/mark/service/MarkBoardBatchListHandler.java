/*
 * Restores the decoded response on loaded cache entries. It decodes the stored bytes of the first
 * entry keyed GetMarkBoardBatchList back into that entry's payload.
 */
package com.tencent.tin.module.mark.service;

import QUALEBEX.GetMarkBoardBatchListRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class MarkBoardBatchListHandler implements DbListCallback{
    @Override
    public void onLoaded(ArrayList<BusinessData> result) {
        if(result != null && result.size() > 0) {
            for(BusinessData data : result) {
                if(data.getPrimeKey().equals("GetMarkBoardBatchList")) {
                    data.payload = ProtocolUtil.decode(GetMarkBoardBatchListRsp.class, data.getBinaryData());
                    // Only the first matching entry is decoded; the others are left untouched.
                    break;
                }
            }
        }
    }
}
