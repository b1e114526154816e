/*
 * Forwards taps on the like count text to FeedItemView.likeCountListener, which addReportListener
 * fills, with the position and feed captured at bind time; a null callback makes the tap do
 * nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class LikeCountClickListener
  implements View.OnClickListener
{
  final FeedItemView feedItem;
  final int position;
  final Feed feed;

  LikeCountClickListener(FeedItemView view, int position, Feed feed)
  {
    this.feedItem = view;
    this.position = position;
    this.feed = feed;
  }

  @Override
  public void onClick(View view)
  {
    if (this.feedItem.likeCountListener != null)
      this.feedItem.likeCountListener.onItemAction(this.position, this.feedItem, this.feed);
  }
}
