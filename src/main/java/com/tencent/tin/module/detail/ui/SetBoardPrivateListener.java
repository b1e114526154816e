/*
 * Dialog button handler that queues an admin request for the batch and reports a statistic event.
 * The request is built from batchId and 2, wrapped in a TinTask tagged with a write_op extra, and
 * submitted to the Outbox in a session named by the fragment's adminManageEventName and the
 * request's command. The fragment is reached through the MenuItemClickListener this handler was
 * built with.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.protocol.request.AdminManageBoardRequest;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;

class SetBoardPrivateListener implements DialogInterface.OnClickListener {

    final MenuItemClickListener listener;

    SetBoardPrivateListener(MenuItemClickListener menuItemClickListener) {
        this.listener = menuItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Logger.i("BoardBatchDetailFragment", "start set board private to owner self, batchId: " + this.listener.fragment.batchId);
        TinNetworkRequest adminManageBoardRequest = new AdminManageBoardRequest(this.listener.fragment.batchId, 2);
        TinTask tinTask = new TinTask(adminManageBoardRequest, null, null, 0);
        tinTask.putExtra("write_op", "COMMON_ADMIN_MANAGE_BOARD ");
        Outbox.getInstance().submit(new TinRequestSession(this.listener.fragment.adminManageEventName, tinTask, adminManageBoardRequest.getCmd()));
        // The dialog closes right after submission, without waiting for the request's outcome.
        dialogInterface.dismiss();
        // Payload keys 0, 1 and 11 carry two fixed codes and the batchId.
        HashMap<Integer, String> hashMap = new HashMap<>();
        hashMap.put(Integer.valueOf(0), "534");
        hashMap.put(Integer.valueOf(1), "102");
        hashMap.put(Integer.valueOf(11), this.listener.fragment.batchId);
        AppContext.getStatistic().report(new ReportPayload(hashMap));
    }
}
