package com.tencent.tin.notification.request;

import QUALEBEX.GetUndealCountNotifyReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class TinGetUndealCountRequest extends TinNetworkRequest {
    public TinGetUndealCountRequest() {
        super("GetUndealCountNotify", "Photo");
        addBatchId("GetUndealCountNotify");
        requestBody = new GetUndealCountNotifyReq();
    }
}
