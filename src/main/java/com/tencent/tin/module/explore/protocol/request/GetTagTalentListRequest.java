/*
 * Builds a GetTagTalentList call on the Profile service carrying the tag name, which is also
 * appended to the batch id, as in GetTagTalentListdesign.
 */
package com.tencent.tin.module.explore.protocol.request;

import QUALEBEX.GetTagTalentListReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetTagTalentListRequest extends TinNetworkRequest
{
  public GetTagTalentListRequest(String tagName)
  {
    super("GetTagTalentList", "Profile");
    addBatchId("GetTagTalentList" + tagName);
    GetTagTalentListReq req = new GetTagTalentListReq();
    req.tagName = tagName;
    this.requestBody = req;
  }
}
