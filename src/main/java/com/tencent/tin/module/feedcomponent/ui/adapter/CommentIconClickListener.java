/*
 * Handles clicks on the comment icon by opening the comment page for one feed. It builds the same
 * bundle as CommentClickListener (TO_COMMENT, BATCHID from the feed id, subActionType, and
 * optional toUsrId and TEMPLATESET_ID) and hands it with the list position to
 * FeedAdapter.openCommentPage.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

    class CommentIconClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            if(feed != null)
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("TO_COMMENT", true);
                bundle.putString("BATCHID", feed.cellComm.feedID);
                bundle.putString("subActionType", "4");
                if(feed.cellOwner != null && feed.cellOwner.profile != null)
                    bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
                // The size check avoids calling get(0) on an empty board list; with no boards,
                // TEMPLATESET_ID is omitted.
                if(feed.cellBoard != null && feed.cellBoard.boardList != null && feed.cellBoard.boardList.size() > 0)
                    bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
                FeedAdapter.openCommentPage(adapter, bundle, position);
            }
        }

        final FeedAdapter adapter;
        final Feed feed;
        final int position;

        CommentIconClickListener(FeedAdapter feedadapter, Feed feed1, int i)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
            position = i;
        }
    }
