/*
 * Builds an encrypted DeleteBoardBatch request under Photo whose body carries only the batch id.
 * setReportAction can add a report action; a null action is ignored.
 */
package com.tencent.tin.protocol.request;

import QUALEBEX.DeleteBoardBatchReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteBoardBatchRequest extends TinNetworkRequest {
    public DeleteBoardBatchRequest(long uin, String batchId) {
        super("DeleteBoardBatch", "Photo", true);

        // Registers the command name itself rather than the batch id, so every such request gives
        // the same value from getFirstBatchId.
        addBatchId("DeleteBoardBatch");

        DeleteBoardBatchReq req = new DeleteBoardBatchReq();
        req.batchId = batchId;

        requestBody = req;
    }

    public void setReportAction(ReportAction action) {
        if (action != null)
            ((DeleteBoardBatchReq) requestBody).reportAction = action;
    }

    public static final Parcelable.Creator<DeleteBoardBatchRequest> CREATOR = new DeleteBoardBatchRequestCreator();

    public DeleteBoardBatchRequest(Parcel parcel) {
        super(parcel);
    }
}
