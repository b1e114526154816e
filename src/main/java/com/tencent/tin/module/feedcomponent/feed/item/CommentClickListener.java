/*
 * Forwards taps on the comment button to FeedItemView.commentListener, which addExpandListener
 * fills, with the position and feed captured at bind time; a null callback makes the tap do
 * nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class CommentClickListener
  implements View.OnClickListener
{
  final FeedItemView feedItem;
  final int position;
  final Feed feed;

  CommentClickListener(FeedItemView view, int position, Feed feed)
  {
    this.feedItem = view;
    this.position = position;
    this.feed = feed;
  }

  @Override
  public void onClick(View view)
  {
    if (this.feedItem.commentListener != null)
      this.feedItem.commentListener.onItemAction(this.position, this.feedItem, this.feed);
  }
}
