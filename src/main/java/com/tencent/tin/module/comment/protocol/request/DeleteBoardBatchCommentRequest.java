/*
 * Builds the network request that deletes one comment, identified by commentID, from a board
 * batch; setReportData can then attach report fields to the DeleteCommentReq body.
 */
package com.tencent.tin.module.comment.protocol.request;

import QUALEBEX.DeleteCommentReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

public class DeleteBoardBatchCommentRequest extends TinNetworkRequest  {

    public static final Parcelable.Creator<DeleteBoardBatchCommentRequest> CREATOR = new DeleteBoardBatchCommentRequestCreator();

    public DeleteBoardBatchCommentRequest(final long flowId, final String batchId, final String commentID) {
        super("DeleteComment", "Photo", true);
        // The batch id is the constant "DeleteComment", so every request built by this constructor
        // shares one, unlike the add request, whose id includes flowId and batchId.
        addBatchId("DeleteComment");

        DeleteCommentReq req = new DeleteCommentReq();
        req.batchId = batchId;
        req.commentID = commentID;
        this.requestBody = req;
    }

    public DeleteBoardBatchCommentRequest(final Parcel in) {
        super(in);
    }

    /**
     * A null map leaves the body unchanged.
     */
    public void setReportData(Map<Integer, String> reportData) {
        if (null != reportData) {
            final ReportAction reportAction = new ReportAction();
            reportAction.actionDataMapList = new ArrayList<Map<Integer, String>>();
            reportAction.actionDataMapList.add(reportData);
            ((DeleteCommentReq) this.requestBody).reportAction = reportAction;
        }
    }
}
