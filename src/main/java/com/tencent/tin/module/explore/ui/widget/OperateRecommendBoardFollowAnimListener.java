/*
 * Keeps the board view's followAnimating flag true from the start of the follow animation until it
 * ends or is cancelled. The click listener checks this flag to ignore follow taps in the meantime,
 * and repeats change nothing.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.nineoldandroids.animation.Animator;

class OperateRecommendBoardFollowAnimListener
  implements Animator.AnimatorListener
{
  final OperateRecommendBoardView boardView;

  OperateRecommendBoardFollowAnimListener(OperateRecommendBoardView view)
  {
    this.boardView = view;
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
    this.boardView.followAnimating = true;
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.boardView.followAnimating = false;
  }

  @Override
  public void onAnimationCancel(Animator animator)
  {
    this.boardView.followAnimating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animator)
  {
  }
}
