/*
 * Builds the network request that reposts a board: it names the command and module, registers a
 * cache key, and fills a RepostBoardReq body from the caller's arguments.
 */
package com.tencent.tin.module.repost.protocol.request;

import QUALEBEX.RepostBoardReq;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class RepostBoardRequest extends TinNetworkRequest {

    public RepostBoardRequest(long bid, String batchId, long ownerUid, String reason) {
        super("RepostBoard", "Photo", true);
        // The key joins the command name, bid, batch id and owner uid, e.g. bid 5, batch "b1" and
        // owner 9 give "RepostBoard_5_b1_9".
        String cacheKey = String.format("%s_%d_%s_%d", new Object[]{"RepostBoard", Long.valueOf(bid), batchId, Long.valueOf(ownerUid)});
        addBatchId(cacheKey);
        RepostBoardReq req = new RepostBoardReq();
        // An empty or null batch id leaves the body's batchId at its default.
        if (!TextUtils.isEmpty(batchId)) {
            req.batchId = batchId;
        }
        req.ownerUid = ownerUid;
        req.reason = reason;
        requestBody = req;
    }

    public RepostBoardRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RepostBoardRequest> CREATOR = new RepostBoardRequestCreator();
}
