/*
 * Restores the live response on records loaded from the database by decoding the stored bytes of
 * the KEY_BOARD_CMT_LIST_RSP entry back into a GetBoardBatchCommentListRsp payload.
 */
package com.tencent.tin.module.comment.business;

import QUALEBEX.GetBoardBatchCommentListRsp;

import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.DbListCallback;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class CommentListResponseHandler implements DbListCallback {
    @Override
    public void onLoaded(final ArrayList<BusinessData> businessDatas) {
        // A null or empty list is ignored, and records with other keys are left untouched.
        if (businessDatas != null && businessDatas.size() > 0) {
            // only the first matching entry is decoded
            for (BusinessData data : businessDatas) {
                if (data.getPrimeKey().equals("KEY_BOARD_CMT_LIST_RSP")) {
                    data.payload = (GetBoardBatchCommentListRsp) ProtocolUtil.decode(GetBoardBatchCommentListRsp.class, data.getBinaryData());
                    break;
                }
            }
        }
    }
}
