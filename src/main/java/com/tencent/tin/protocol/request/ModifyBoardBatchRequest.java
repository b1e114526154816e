/*
 * Builds an encrypted ModifyBoardBatch request under Photo. Its BoardBatch body holds the board,
 * the batch id and at most one batch, and the body also carries the list of board fields to
 * modify. setReportAction optionally attaches a report action.
 */
package com.tencent.tin.protocol.request;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.ModifyBoardBatchReq;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModifyBoardBatchRequest extends TinNetworkRequest {

    public ModifyBoardBatchRequest(Board board, ArrayList<Integer> boardModifyFields, ArrayList<Batch> batchInfo, String batchId) {
        super("ModifyBoardBatch", "Photo", true);
        BoardBatch boardBatch = new BoardBatch();
        // Only the first batch is sent. A null or empty list leaves the batch unset, and any
        // further batches are dropped.
        if (batchInfo != null && batchInfo.size() > 0)
            boardBatch.batch = batchInfo.get(0);
        boardBatch.batchId = batchId;
        boardBatch.board = board;

        ModifyBoardBatchReq req = new ModifyBoardBatchReq();
        // The caller's list is stored as is, so changing it before encoding changes what is sent.
        req.boardModifyFields = boardModifyFields;
        req.boardBatch = boardBatch;
        requestBody = req;
    }

    public void setReportAction(ReportAction action) {
        if (action != null)
            ((ModifyBoardBatchReq) requestBody).reportAction = action;
    }

    public static final Parcelable.Creator<ModifyBoardBatchRequest> CREATOR = new ModifyBoardBatchRequestCreator();

    /**
     * The body comes back from its encoded bytes; the constructor arguments are not kept
     * separately.
     */
    public ModifyBoardBatchRequest(Parcel parcel) {
        super(parcel);
    }

}
