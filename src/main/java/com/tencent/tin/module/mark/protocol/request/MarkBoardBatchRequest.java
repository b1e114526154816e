/*
 * Builds the request that marks or unmarks one board batch for a user. Optional report data is
 * attached to the same request body.
 */
package com.tencent.tin.module.mark.protocol.request;

import QUALEBEX.MarkBoardBatchReq;
import QUALEBEX.ReportAction;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;
import java.util.Map;

public class MarkBoardBatchRequest extends TinNetworkRequest {
    public MarkBoardBatchRequest(String batchid, long operate_userid, boolean add) {
        super("MarkBoardBatch", "Photo", true);
        MarkBoardBatchReq req = new MarkBoardBatchReq();
        req.batchid = batchid;
        req.operate_userid = operate_userid;
        // The wire field is a byte flag: true becomes 1 (mark) and false becomes 0 (unmark).
        req.isMark = (byte) (add ? 1 : 0);
        requestBody = req;
    }

    /**
     * A null map leaves the request without report data. Otherwise the map becomes the only entry
     * of a new action list, and that list replaces any report set earlier.
     */
    public void setActionData(Map<Integer, String> actionDataMap) {
        if (actionDataMap != null) {
            ReportAction reportAction = new ReportAction();
            reportAction.actionDataMapList = new ArrayList<Map<Integer, String>>();
            reportAction.actionDataMapList.add(actionDataMap);
            ((MarkBoardBatchReq)requestBody).reportAction = reportAction;
        }
    }
}
