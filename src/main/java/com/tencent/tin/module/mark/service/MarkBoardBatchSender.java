/*
 * Lazily created singleton that queues mark and unmark requests for a board batch into the outbox.
 * Each call builds a request, attaches report data whose action code is 531 for mark or 532 for
 * unmark, and wraps it in a task tagged with a write operation and the caller's write option. The
 * task is then submitted in a session named by the refer source.
 */
package com.tencent.tin.module.mark.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.annotation.Public;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.module.mark.protocol.request.MarkBoardBatchRequest;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;

import java.util.HashMap;
import java.util.Map;

public class MarkBoardBatchSender {

    private static final String TAG = MarkBoardBatchSender.class.getSimpleName();

    private static MarkBoardBatchSender instance;

    /**
     * Double-checked creation: the first check skips locking once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    @Public
    public static MarkBoardBatchSender getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MarkBoardBatchSender.class) {
            if (instance != null) {
                return instance;
            }
            instance = new MarkBoardBatchSender();
            return instance;
        }
    }

    /**
     * The constructor is public, so instances can also be made outside getInstance; init does
     * nothing.
     */
    public MarkBoardBatchSender() {
        init();
    }

    public void init(){

    }
    public void  mark(String batchId, long poUserId, String referSource,  Bundle params, Object writeOption) {
        MarkBoardBatchRequest request = new MarkBoardBatchRequest(batchId, poUserId, true);
        // Falls back to "0" when params is null or its subActionType is missing or empty.
        String subActionType = "0";
        if (params != null) {
            subActionType = params.getString("subActionType");
            if (TextUtils.isEmpty(subActionType)) {
                subActionType = "0";
            }
        }
        // report data: 0 = action code, 1 = sub action type, 6 = batch id
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, "531");
        map.put(1, subActionType);
        map.put(6, batchId);
        request.setActionData(map);
        // The task carries the request alone; the write_op and write_parameter extras travel with
        // it into the outbox session.
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_MARK_BOARD_BATCH");
        task.putExtra("write_parameter", writeOption);
        // The session is built from the refer source, the task and the request's command name.
        TinRequestSession session = new TinRequestSession(referSource, task, request.getCmd());
        Outbox.getInstance().submit(session);
    }

    /**
     * Mirrors mark with the flag false, action code 532 and write op COMMON_UNMARK_BOARD_BATCH;
     * keep the two methods in step when changing either.
     */
    public void  unmark(String batchId, long poUserId, String referSource,  Bundle params, Object writeOption) {
        MarkBoardBatchRequest request = new MarkBoardBatchRequest(batchId, poUserId, false);
        String subActionType = "0";
        if (params != null) {
            subActionType = params.getString("subActionType");
            if (TextUtils.isEmpty(subActionType)) {
                subActionType = "0";
            }
        }
        // report data: 0 = action code, 1 = sub action type, 6 = batch id
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, "532");
        map.put(1, subActionType);
        map.put(6, batchId);
        request.setActionData(map);
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_UNMARK_BOARD_BATCH");
        task.putExtra("write_parameter", writeOption);
        TinRequestSession session = new TinRequestSession(referSource, task, request.getCmd());
        Outbox.getInstance().submit(session);
    }
}
