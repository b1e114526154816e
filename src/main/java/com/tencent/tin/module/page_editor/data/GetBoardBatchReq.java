/*
 * A request subclass whose protected constructor passes null names to its parent, and protocolName
 * holds the simple name of GetBoardDetailReq.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.GetBoardDetailReq;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class GetBoardBatchReq extends TinNetworkRequest {
    public static final String protocolName = GetBoardDetailReq.class.getSimpleName();
    private static final String baseName = protocolName.substring(0, GetBoardBatchReq.class.getSimpleName().lastIndexOf("Req"));

    protected GetBoardBatchReq() {
        super(null, null);
    }


}
