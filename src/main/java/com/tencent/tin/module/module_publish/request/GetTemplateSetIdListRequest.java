/*
 * Builds the network request for the template set id list, giving the command name, the module and
 * a batch id of the same name.
 */
package com.tencent.tin.module.module_publish.request;

import QUALEBEX.GetTemplateSetIdListReq;

import com.tencent.tin.common.DebugMode;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetTemplateSetIdListRequest extends TinNetworkRequest {
    public GetTemplateSetIdListRequest() {
        super("GetTemplateSetIdList", "Photo");
        addBatchId("GetTemplateSetIdList");
        GetTemplateSetIdListReq req = new GetTemplateSetIdListReq();
        // Only debug builds fill the status field, and they fill it with the launch counter.
        if (DebugMode.isDebugBuildFlag()) {
            req.status = DebugMode.launchCount;
        }
        this.requestBody = req;
    }
}
