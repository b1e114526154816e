package com.tencent.tin.support.req;

import QUALEBEX.AddFeedbackReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

/**
 * Network request that carries one feedback entry with its title, description and contact.
 */
public class AddFeedbackRequest extends TinNetworkRequest
{
  public AddFeedbackRequest(String paramString1, String paramString2, String paramString3)
  {
    super("AddFeedback", "Report");
    AddFeedbackReq localAddFeedbackReq = new AddFeedbackReq();
    localAddFeedbackReq.title = paramString1;
    localAddFeedbackReq.desc = paramString2;
    localAddFeedbackReq.contact = paramString3;
    this.requestBody = localAddFeedbackReq;
  }
}
