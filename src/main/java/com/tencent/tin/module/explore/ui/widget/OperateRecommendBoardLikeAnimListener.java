/*
 * Keeps the board view's likeAnimating flag true from the start of the like animation until it
 * ends or is cancelled. The click listener checks this flag to ignore like taps in the meantime,
 * and repeats change nothing.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.nineoldandroids.animation.Animator;

class OperateRecommendBoardLikeAnimListener
  implements Animator.AnimatorListener
{
  final OperateRecommendBoardView boardView;

  OperateRecommendBoardLikeAnimListener(OperateRecommendBoardView view)
  {
    this.boardView = view;
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
    this.boardView.likeAnimating = true;
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.boardView.likeAnimating = false;
  }

  @Override
  public void onAnimationCancel(Animator animator)
  {
    this.boardView.likeAnimating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animator)
  {
  }
}
