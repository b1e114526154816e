/*
 * Builds the network request for the list of board batches one user has marked. The batch id joins
 * the command name and the user id, so user 42 gives GetMarkBoardBatchList_42.
 */
package com.tencent.tin.module.mark.protocol.request;

import QUALEBEX.GetMarkBoardBatchListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetMarkBoardBatchListRequest extends TinNetworkRequest {

    public GetMarkBoardBatchListRequest(long operate_userid) {
        super("GetMarkBoardBatchList", "Photo");
        addBatchId(String.format("%s_%d", "GetMarkBoardBatchList", operate_userid));
        GetMarkBoardBatchListReq req = new GetMarkBoardBatchListReq();
        req.operate_userid = operate_userid;
        requestBody = req;
    }
}
