/*
 * Opens the comment page with the keyboard already expanded. It first reports a stat event, then
 * builds the same bundle as the plain comment click plus EXPAND_KEYBOARD, and passes it with the
 * list position to FeedAdapter.openCommentPage.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.StatReporter;

    class CommentExpandClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            if(feed != null)
            {
                // The stat report needs both the batch id and the owner's profile uid, so it is
                // skipped when the owner or the profile is missing.
                if(feed.cellOwner != null && feed.cellOwner.profile != null)
                    StatReporter.reportCode11Four(feed.cellBatch.batch.batchId, feed.cellOwner.profile.uid);
                Bundle bundle = new Bundle();
                bundle.putBoolean("TO_COMMENT", true);
                bundle.putBoolean("EXPAND_KEYBOARD", true);
                bundle.putString("BATCHID", feed.cellComm.feedID);
                bundle.putString("subActionType", "4");
                if(feed.cellOwner != null && feed.cellOwner.profile != null)
                    bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
                // Only the first board in boardList supplies the template set id.
                if(feed.cellBoard != null && feed.cellBoard.boardList != null && feed.cellBoard.boardList.size() > 0)
                    bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
                FeedAdapter.openCommentPage(adapter, bundle, position);
            }
        }

        final FeedAdapter adapter;
        final Feed feed;
        final int position;

        CommentExpandClickListener(FeedAdapter feedadapter, Feed feed1, int i)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
            position = i;
        }
    }
