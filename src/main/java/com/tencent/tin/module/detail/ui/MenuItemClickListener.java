/*
 * Dispatches grid menu taps on the board detail screen. Most ids call straight into the fragment
 * to share, toggle the mark or open the photo grid. Three ids carry their own logic: one launches
 * RepostBoardActivity with board, batch and owner extras, one queues an admin request through the
 * Outbox and reports a stat, and one asks for confirmation before making the board private.
 */
package com.tencent.tin.module.detail.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.protocol.request.AdminManageBoardRequest;
import com.tencent.tin.module.repost.ui.RepostBoardActivity;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;

/**
 * Maps grid menu item ids to share, repost, mark, browse and admin actions. Unknown ids do nothing, and
 * every click returns true.
 */
class MenuItemClickListener implements OnGridMenuItemClickListener {
    final BoardBatchDetailFragment fragment;

    MenuItemClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(GridMenu menu, int itemId) {
        switch (itemId) {
            case 1:
                this.fragment.shareToQzone();
                break;
            case 2:
                this.fragment.shareToQQ();
                break;
            // Ids 3 and 4 take the same path, each passing its own id into loadShareImage.
            case 3:
                this.fragment.loadShareImage(itemId);
                break;
            case 4:
                this.fragment.loadShareImage(itemId);
                break;
            case 8:
                this.fragment.shareToWeibo();
                break;
            case 9:
                // toggleMark also receives the item id.
                this.fragment.toggleMark(itemId);
                break;
            case 10:
                this.fragment.openPhotoGrid();
                break;
            case 7:
                Intent intent = new Intent(this.fragment.getActivity(), RepostBoardActivity.class);
                intent.putExtra("BID", this.fragment.boardId);
                intent.putExtra("BATCHID", this.fragment.batchId);
                // The owner uid extra falls back to 0 when the batch has not loaded.
                intent.putExtra("OWER_UID", this.fragment.batch == null ? 0L : this.fragment.batch.ownerUid);
                this.fragment.startActivity(intent);
                break;
            case 11:
                Logger.info("BoardBatchDetailFragment", "start remove from discovery page, batchId: " + this.fragment.batchId);
                // The request carries the batch id and 1. It is wrapped in a TinTask with no
                // callbacks, tagged with the write_op extra, and submitted to the Outbox under the
                // fragment's adminManageEventName and the request's command.
                TinNetworkRequest request = new AdminManageBoardRequest(this.fragment.batchId, 1);
                TinTask task = new TinTask(request, null, null, 0);
                task.putExtra("write_op", "COMMON_ADMIN_MANAGE_BOARD ");
                TinRequestSession session = new TinRequestSession(this.fragment.adminManageEventName, task, request.getCmd());
                Outbox.getInstance().submit(session);
                // The statistics payload, keyed 0, 1 and 11, is reported right after submission
                // and does not wait on the request's outcome.
                HashMap<Integer, String> reportInfo = new HashMap();
                reportInfo.put(Integer.valueOf(0), "534");
                reportInfo.put(Integer.valueOf(1), "101");
                reportInfo.put(Integer.valueOf(11), this.fragment.batchId);
                AppContext.getStatistic().report(new ReportPayload(reportInfo));
                break;
            case 12:
                // Only the positive button acts, through SetBoardPrivateListener; the negative one
                // uses DismissDialogListener. Both are built from this listener rather than the
                // fragment.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                builder.setTitle("");
                builder.setMessage("确认设置该故事为仅自己可见吗？");
                DismissDialogListener cancelBtnListener = new DismissDialogListener(this);
                builder.setPositiveButton("确认", new SetBoardPrivateListener(this));
                builder.setNegativeButton("取消", cancelBtnListener);
                builder.show();
                break;
        }
        return true;
    }
}
