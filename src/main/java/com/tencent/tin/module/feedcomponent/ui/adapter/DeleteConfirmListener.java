/*
 * Confirm action of the delete dialog. It sends a delete request for the owning listener's feed
 * batch to PublishService, then removes that feed from the adapter's list and refreshes the list.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import android.content.DialogInterface;

import com.tencent.tin.service.PublishService;

import java.util.ArrayList;

    class DeleteConfirmListener
        implements android.content.DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialoginterface, int i)
        {
            ArrayList<String> list = new ArrayList<>();
            list.add(owner.feed.cellBatch.batch.batchId);
            // The board id comes from the first board of the feed, and the list holds only this
            // one batch id.
            PublishService.getInstance().deleteBoardBatch(owner.feed.cellBoard.boardList.get(0).bid, list, "delete_batch", "4");
            owner.adapter.feeds.remove(owner.feed);
            owner.adapter.notifyDataSetChanged();
        }

        final DeleteClickListener owner;

        DeleteConfirmListener(DeleteClickListener deleteclicklistener)
        {
            super();
            owner = deleteclicklistener;
        }
    }
