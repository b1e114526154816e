/*
 * Builds the network request for one user's board list, tagging it with a uid-based batch id and a
 * body carrying that uid.
 */
package com.tencent.tin.module.module_publish.request;

import QUALEBEX.GetBoardListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetBoardListRequest extends TinNetworkRequest {
    public GetBoardListRequest(long uid) {
        super("GetBoardList", "Photo");
        addBatchId("GetBoardList" + uid);
        GetBoardListReq req = new GetBoardListReq();
        req.uid = uid;
        requestBody = req;
    }
}
