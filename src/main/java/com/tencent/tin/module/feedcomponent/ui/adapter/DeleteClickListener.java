/*
 * Asks for confirmation before deleting a feed. It uses an AlertDialog.Builder cached on the
 * adapter and a DeleteConfirmListener that performs the delete.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.view.View;

    class DeleteClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // The shared builder's title and negative button are set only once, on first use.
            if(adapter.deleteDialog == null)
            {
                adapter.deleteDialog = new android.app.AlertDialog.Builder(adapter.context);
                adapter.deleteDialog.setTitle("\u786E\u5B9A\u5220\u9664\u8FD9\u4E2A\u753B\u62A5\uFF1F");
                adapter.deleteDialog.setNegativeButton("\u53D6\u6D88", null);
            }
            // The positive button is replaced on every click, so confirming acts on this
            // listener's feed and not on a feed from an earlier click.
            adapter.deleteDialog.setPositiveButton("\u786E\u5B9A", new DeleteConfirmListener(this));
            adapter.deleteDialog.create().show();
        }

        final FeedAdapter adapter;
        final Feed feed;

        DeleteClickListener(FeedAdapter feedadapter, Feed feed1)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
        }
    }
