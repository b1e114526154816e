/*
 * Handles taps on the like button. Taps are ignored while the like animation runs or when the feed
 * has no batch. Otherwise retryListener (filled by addRetryListener) is notified first, then one
 * of two branches follows.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class LikeClickListener
  implements View.OnClickListener
{
  final FeedItemView feedItem;
  final Feed feed;
  final int position;

  LikeClickListener(FeedItemView view, Feed feed, int position)
  {
    this.feedItem = view;
    this.feed = feed;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    if (this.feedItem.likeAnimating)
      return;

    if ((this.feed.cellBatch == null) || (this.feed.cellBatch.batch == null))
      return;

    if (this.feedItem.retryListener != null)
      this.feedItem.retryListener.onItemAction(this.position, this.feedItem, this.feed);

    // hasLike 0 means not yet liked: likeListener (filled by addMoreListener) is notified and the
    // shake plays; any other value goes to playListener instead, with no animation.
    if (this.feed.cellBatch.batch.hasLike == 0)
    {
      if (this.feedItem.likeListener != null)
        this.feedItem.likeListener.onItemAction(this.position, this.feedItem, this.feed);

      this.feedItem.playLikeAnimation(view);
      return;
    }

    if (this.feedItem.playListener != null)
      this.feedItem.playListener.onItemAction(this.position, this.feedItem, this.feed);
  }
}
