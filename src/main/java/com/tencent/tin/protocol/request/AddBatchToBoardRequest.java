/*
 * Builds an encrypted AddBatchToBoard request under the Photo mid command. Its body wraps the
 * given batch and board in a BoardBatch. setReportAction can then attach a report action to that
 * body; a null action leaves the body unchanged.
 */
package com.tencent.tin.protocol.request;

import QUALEBEX.AddBatchToBoardReq;
import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.ReportAction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加某一个已有的Batch(帖子)到某一个专辑中
 */
public class AddBatchToBoardRequest extends TinNetworkRequest {
    public AddBatchToBoardRequest(Batch batch, Board board) {
        super("AddBatchToBoard", "Photo", true);
        // With this limit, shouldRetry returns true for retriedTimes 0, 1 and 2 and false from the
        // fourth call on.
        setMaxRetryTimes(3);
        AddBatchToBoardReq req = new AddBatchToBoardReq();

        BoardBatch boardBatch = new BoardBatch();
        boardBatch.batch = batch;
        boardBatch.board = board;

        req.boardBatch = boardBatch;

        requestBody = req;
    }

    public void setReportAction(ReportAction action) {
        if (action != null)
            ((AddBatchToBoardReq) (requestBody)).reportAction = action;
    }

    public static final Parcelable.Creator<AddBatchToBoardRequest> CREATOR = new AddBatchToBoardRequestCreator();

    /**
     * Restores the command and body through TinNetworkRequest. The retry limit is not part of the
     * parcel, so a restored request falls back to the default of 1.
     */
    public AddBatchToBoardRequest(Parcel parcel) {
        super(parcel);
    }

}
