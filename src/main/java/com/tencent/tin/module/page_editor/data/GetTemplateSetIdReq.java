/*
 * Request for the template set id list, using "GetTemplateSetIdList" as both command name and
 * batch id.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.GetTemplateSetIdListReq;

import com.tencent.tin.common.DebugMode;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetTemplateSetIdReq extends TinNetworkRequest {
  public GetTemplateSetIdReq() {
    super("GetTemplateSetIdList", "Photo");
    addBatchId("GetTemplateSetIdList");
    GetTemplateSetIdListReq req = new GetTemplateSetIdListReq();
    // Only debug builds fill status, with DebugMode.launchCount. In other builds, status keeps the
    // body's default.
    if (DebugMode.isDebugBuildFlag()) {
      req.status = DebugMode.launchCount;
    }
    requestBody = req;
  }
}
