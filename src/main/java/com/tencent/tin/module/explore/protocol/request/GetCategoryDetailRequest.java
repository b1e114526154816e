/*
 * Builds a GetCategoryDetail call on the Feed service for one category, carrying the category id
 * and the identifier from IdentifierUtil.
 */
package com.tencent.tin.module.explore.protocol.request;

import QUALEBEX.GetCategoryDetailReq;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.IdentifierUtil;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetCategoryDetailRequest extends TinNetworkRequest
{
  public GetCategoryDetailRequest(int categoryId)
  {
    super("GetCategoryDetail", "Feed");
    // The batch id is the command name plus the id, e.g. GetCategoryDetail7 for category 7.
    addBatchId("GetCategoryDetail" + categoryId);
    GetCategoryDetailReq req = new GetCategoryDetailReq();
    req.categoryId = categoryId;
    req.identifier = IdentifierUtil.getIdentifier(AppContext.getApplication());
    this.requestBody = req;
  }
}
