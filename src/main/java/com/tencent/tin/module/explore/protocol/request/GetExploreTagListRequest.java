package com.tencent.tin.module.explore.protocol.request;

import QUALEBEX.GetExploreTagListReq;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.IdentifierUtil;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetExploreTagListRequest extends TinNetworkRequest
{
  public GetExploreTagListRequest(long id)
  {
    super("GetExploreTagList", "Feed");
    // id only shapes the batch id, for example GetExploreTagList42. The request body
    // carries just the identifier.
    addBatchId("GetExploreTagList" + id);
    GetExploreTagListReq req = new GetExploreTagListReq();
    req.identifier = IdentifierUtil.getIdentifier(AppContext.getApplication());
    this.requestBody = req;
  }
}
