package com.tencent.tin.module.explore.protocol.request;

import QUALEBEX.GetOperationTopicDetailReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetOperationTopicDetailRequest extends TinNetworkRequest
{
  public GetOperationTopicDetailRequest(String paramString)
  {
    super("GetOperationTopicDetail", "Feed");
    // The batch id is the topic id appended to the name. A null topic id gives
    // GetOperationTopicDetailnull.
    addBatchId("GetOperationTopicDetail" + paramString);
    GetOperationTopicDetailReq localGetOperationTopicDetailReq = new GetOperationTopicDetailReq();
    localGetOperationTopicDetailReq.topicId = paramString;
    this.requestBody = localGetOperationTopicDetailReq;
  }
}
