/*
 * Packs a board comment-list response into one storable business record. decode keeps the live
 * response as payload and also stores its JCE-encoded bytes, under the key KEY_BOARD_CMT_LIST_RSP
 * that CommentListResponseHandler matches when records come back from the database.
 */
package com.tencent.tin.module.comment.business;

import QUALEBEX.GetBoardBatchCommentListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.BusinessDataDecoder;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Map;

public class CommentListConverter implements BusinessDataDecoder {

    @Override
    public ArrayList<BusinessData> decode(final JceStruct rsp) {
        // A null response gives null rather than an empty list.
        final GetBoardBatchCommentListRsp resp = (GetBoardBatchCommentListRsp) rsp;
        if (null != resp) {
            final BusinessData data = new BusinessData();
            data.setPrimeKey("KEY_BOARD_CMT_LIST_RSP");
            data.setBinaryData(ProtocolUtil.encode(resp));
            data.setTimeStamp(System.currentTimeMillis());
            data.payload = resp;

            final ArrayList<BusinessData> result = new ArrayList<BusinessData>();
            result.add(data);
            return result;
        }
        return null;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeToMap(final JceStruct jceStruct) {
        return null;
    }
}
