/*
 * Builds the request that fetches a board batch's comment list, with the batch id
 * "GetBoardBatchCommentList_" followed by batchId; its command matches the decoders that
 * CommentFragment registers.
 */
package com.tencent.tin.module.comment.protocol.request;

import QUALEBEX.GetBoardBatchCommentListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetBoardBatchCommentListRequest extends TinNetworkRequest {

    public GetBoardBatchCommentListRequest(final String batchId, final boolean skip) {
        super("GetBoardBatchCommentList", "Photo");
        addBatchId(String.format("%s_%s", "GetBoardBatchCommentList", batchId));

        final GetBoardBatchCommentListReq req = new GetBoardBatchCommentListReq();
        req.batchId = batchId;
        // A skip value of true sends skipFirstPage as 1, and false sends 0.
        req.skipFirstPage = (byte) (skip ? 1 : 0);
        this.requestBody = req;
    }
}
