package com.tencent.tin.module.explore.protocol.request;

import QUALEBEX.GetTagTalentListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetTagTalentListRequest extends TinNetworkRequest
{
  public GetTagTalentListRequest(String paramString)
  {
    // Passes "Profile" where the other explore requests pass "Feed". The tag name keys the batch
    // id.
    super("GetTagTalentList", "Profile");
    addBatchId("GetTagTalentList" + paramString);
    GetTagTalentListReq localGetTagTalentListReq = new GetTagTalentListReq();
    localGetTagTalentListReq.tagName = paramString;
    this.requestBody = localGetTagTalentListReq;
  }
}
