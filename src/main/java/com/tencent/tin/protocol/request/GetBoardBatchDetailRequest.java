/*
 * Builds an unencrypted GetBoardBatchDetail request under Photo for one batch. The body's
 * timestamp is stamped from TemplateManager for the given template. Each setter fills an optional
 * body field, and does nothing if the body is not a GetBoardBatchDetailReq.
 */
package com.tencent.tin.protocol.request;

import QUALEBEX.GetBoardBatchDetailReq;

import com.tencent.tin.template.gear.TemplateManager;

public class GetBoardBatchDetailRequest extends TinNetworkRequest {
    public GetBoardBatchDetailRequest(long uin, String batchId, final int templateId) {
        super("GetBoardBatchDetail", "Photo");
        // The key joins command and batch id with an underscore; for example, batch "42" gives
        // "GetBoardBatchDetail_42".
        addBatchId(String.format("%s_%s", "GetBoardBatchDetail", batchId));
        GetBoardBatchDetailReq req = new GetBoardBatchDetailReq();

        req.batchId = batchId;
        req.timestamp = TemplateManager.getInstance().getTemplateTimestamp(templateId);

        requestBody = req;
    }

    public void setAdpos(int adpos) {
        if (requestBody instanceof GetBoardBatchDetailReq)
            ((GetBoardBatchDetailReq) requestBody).adpos = adpos;
    }

    public void setExp(int exp) {
        if (requestBody instanceof GetBoardBatchDetailReq)
            ((GetBoardBatchDetailReq) requestBody).exp = exp;
    }

    public void setCommentId(String commentId) {
        if (requestBody instanceof GetBoardBatchDetailReq)
            ((GetBoardBatchDetailReq) requestBody).commentId = commentId;
    }

}
