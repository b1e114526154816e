/*
 * Builds the "GetFeedList" network call on module "Feed", tagged with a per-call batch id and
 * carrying a body that holds the app identifier.
 */
package com.tencent.tin.module.feed.protocol.request;

import QUALEBEX.GetFeedListReq;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.IdentifierUtil;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetFeedListRequest
        extends TinNetworkRequest {
    public GetFeedListRequest(long seqNo) {
        super("GetFeedList", "Feed");
        // The batch id joins the name and the sequence number, so seqNo 7 gives "GetFeedList7".
        addBatchId("GetFeedList" + String.valueOf(seqNo));
        GetFeedListReq req = new GetFeedListReq();
        // Reads AppContext, so this request can only be built after the application has been
        // registered there.
        req.identifier = IdentifierUtil.getIdentifier(AppContext.getApplication());
        this.requestBody = req;
    }
}
