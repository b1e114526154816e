/*
 * Builds a GetOperationTopicDetail call on the Feed service whose body holds only the topic id;
 * the batch id appends that id, e.g. GetOperationTopicDetailabc.
 */
package com.tencent.tin.module.explore.protocol.request;

import QUALEBEX.GetOperationTopicDetailReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetOperationTopicDetailRequest extends TinNetworkRequest
{
  public GetOperationTopicDetailRequest(String topicId)
  {
    super("GetOperationTopicDetail", "Feed");
    addBatchId("GetOperationTopicDetail" + topicId);
    GetOperationTopicDetailReq req = new GetOperationTopicDetailReq();
    req.topicId = topicId;
    this.requestBody = req;
  }
}
