/*
 * On click, shows a delete confirmation dialog built from the holder's cached AlertDialog.Builder;
 * choosing the positive button hands off to DeleteConfirmListener.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final FeedItemView holder;
    final int position;
    final Feed feed;

    DeleteClickListener(FeedItemView holder, int position, Feed feed) {
        this.holder = holder;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // The builder, its title and its cancel button are created once per holder, using the
        // clicked view's context, and reused on later clicks.
        if (holder.dialogBuilder == null) {
            holder.dialogBuilder = new AlertDialog.Builder(v.getContext());
            holder.dialogBuilder.setTitle("确定删除这个画报？");
            holder.dialogBuilder.setNegativeButton("取消", null);
        }
        // The positive button is set again on every click, so confirming reports this listener's
        // position and feed rather than those of the click that first built the dialog.
        holder.dialogBuilder.setPositiveButton("确定", new DeleteConfirmListener(this));
        holder.dialogBuilder.create().show();
    }

}
