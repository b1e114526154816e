/*
 * Keeps FeedItemView.likeAnimating true from the start of the like shake until it ends or is
 * cancelled, so LikeClickListener drops taps in that time; repeats leave the flag as it is.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import com.nineoldandroids.animation.Animator;

class LikeAnimationListener
  implements Animator.AnimatorListener
{
  final FeedItemView feedItem;

  LikeAnimationListener(FeedItemView view)
  {
    this.feedItem = view;
  }

  @Override
  public void onAnimationStart(Animator animation)
  {
    this.feedItem.likeAnimating = true;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    this.feedItem.likeAnimating = false;
  }

  @Override
  public void onAnimationCancel(Animator animation)
  {
    this.feedItem.likeAnimating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animation)
  {
  }
}
