/*
 * Turns repost arguments into a queued write: a RepostBoardRequest is wrapped in a TinTask tagged
 * as a common repost, then in a TinRequestSession keyed by the caller's event key, and handed to
 * the Outbox. A single lazily created instance is shared through getInstance.
 */
package com.tencent.tin.module.repost.sender;

import android.os.Bundle;

import com.tencent.component.annotation.Public;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.module.repost.protocol.request.RepostBoardRequest;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;

public class RepostBoardSender {
    private static final String TAG = RepostBoardSender.class.getSimpleName();
    private static RepostBoardSender sInstance;

    /**
     * Double-checked locking: the second null test inside the lock keeps two racing threads from
     * each creating an instance.
     */
    @Public
    public static RepostBoardSender getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (RepostBoardSender.class) {
                if (sInstance != null) {
                    return sInstance;
                } else {
                    sInstance = new RepostBoardSender();
                    return sInstance;
                }
            }
        }
    }

    public RepostBoardSender() {
        initialize();
    }

    public void initialize() {
    }

    public void sendRepostBoard(long bid, String batchId, long owerUid, String reason, String eventKey, Bundle param) {
        TinNetworkRequest request = new RepostBoardRequest(bid, batchId, owerUid, reason);

        if (param != null) {
            param.getInt("subActionType", 0);
        }
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_REPOST_BOARD");
        task.putExtra("write_parameter", null);

        // The session carries the caller's event key, the same key the repost fragment observes
        // through EventCenter; the command name comes from the request itself.
        TinRequestSession requestSession = new TinRequestSession(eventKey, task, request.getCmd());
        Outbox.getInstance().submit(requestSession);
    }
}
