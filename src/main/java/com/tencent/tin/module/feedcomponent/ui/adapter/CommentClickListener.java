/*
 * Opens the comment page for one feed item. It packs the feed id, a fixed sub-action type, the
 * owner's uid and the first board's template set id into a Bundle, then hands that Bundle and the
 * list position to FeedAdapter.openCommentPage.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

    class CommentClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // A null feed turns the click into a no-op.
            if(feed != null)
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TO_COMMENT", true);
                bundle.putString("BATCHID", feed.cellComm.feedID);
                bundle.putString("subActionType", "4");
                // Owner uid and template set id are optional, and their keys are left out of the
                // bundle when the data is missing.
                if(feed.cellOwner != null && feed.cellOwner.profile != null)
                    bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
                if(feed.cellBoard != null && feed.cellBoard.boardList != null && feed.cellBoard.boardList.size() > 0)
                    bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
                FeedAdapter.openCommentPage(adapter, bundle, position);
            }
        }

        final FeedAdapter adapter;
        final Feed feed;
        final int position;

        CommentClickListener(FeedAdapter feedadapter, Feed feed1, int i)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
            position = i;
        }
    }
