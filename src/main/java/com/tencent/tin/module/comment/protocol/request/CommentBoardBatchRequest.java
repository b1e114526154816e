/*
 * Builds the network request that posts one comment to a board batch by wrapping the Comment in a
 * CommentBoardBatchReq body; setReportData may be called afterwards to attach report fields to
 * that same body.
 */
package com.tencent.tin.module.comment.protocol.request;

import QUALEBEX.Comment;
import QUALEBEX.CommentBoardBatchReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

public class CommentBoardBatchRequest extends TinNetworkRequest {

    public static final Parcelable.Creator<CommentBoardBatchRequest> CREATOR = new CommentBoardBatchRequestCreator();

    public CommentBoardBatchRequest(final long flowId, final String batchId, final Comment comment) {
        super("CommentBoardBatch", "Photo", true);
        // For example, flowId 7 and batchId "b1" give the batch id "CommentBoardBatch_7_b1".
        addBatchId(String.format("%s_%d_%s", "CommentBoardBatch", flowId, batchId));

        CommentBoardBatchReq req = new CommentBoardBatchReq();
        req.comment = new Comment();
        req.comment = comment;
        req.batchId = batchId;
        this.requestBody = req;
    }

    public CommentBoardBatchRequest(final Parcel in) {
        super(in);
    }

    /**
     * Relies on the constructor having set requestBody; a null map is ignored, and a non-null one
     * becomes the sole entry of a new list.
     */
    public void setReportData(Map<Integer, String> reportData) {
        if (null != reportData) {
            final ReportAction reportAction = new ReportAction();
            reportAction.actionDataMapList = new ArrayList<Map<Integer, String>>();
            reportAction.actionDataMapList.add(reportData);
            ((CommentBoardBatchReq) this.requestBody).reportAction = reportAction;
        }
    }
}
