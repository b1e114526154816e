/*
 * Builds an unencrypted GetMultiTemplateSetDetail request under Photo carrying a list of template
 * set ids.
 */
package com.tencent.tin.protocol.request;

import QUALEBEX.GetMultiTemplateSetDetailReq;

import java.util.ArrayList;

public class GetMultiTemplateSetDetailRequest extends TinNetworkRequest {

    public GetMultiTemplateSetDetailRequest(ArrayList<Integer> vtTemplateSetId) {
        super("GetMultiTemplateSetDetail", "Photo");
        GetMultiTemplateSetDetailReq req = new GetMultiTemplateSetDetailReq();
        // The ids are copied into a new list, so later changes to the caller's list do not reach
        // the body. A null argument throws here.
        req.vtTemplateSetId = new ArrayList<Integer>();
        req.vtTemplateSetId.addAll(vtTemplateSetId);
        requestBody = req;
    }

}
