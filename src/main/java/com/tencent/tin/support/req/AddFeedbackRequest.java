/*
 * Network request that packs a feedback title, description and contact into an AddFeedbackReq
 * body; FeedbackFragment builds it and dispatches it.
 */
package com.tencent.tin.support.req;

import QUALEBEX.AddFeedbackReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class AddFeedbackRequest extends TinNetworkRequest
{
  public AddFeedbackRequest(String title, String desc, String contact)
  {
    super("AddFeedback", "Report");
    AddFeedbackReq req = new AddFeedbackReq();
    req.title = title;
    req.desc = desc;
    req.contact = contact;
    this.requestBody = req;
  }
}
