/*
 * Keeps the board view's markAnimating flag true from the start of the mark animation until it
 * ends or is cancelled. The click listener checks this flag to ignore mark taps in the meantime,
 * and repeats change nothing.
 */
package com.tencent.tin.module.explore.ui.widget;

import com.nineoldandroids.animation.Animator;

class OperateRecommendBoardMarkAnimListener
  implements Animator.AnimatorListener
{
  final OperateRecommendBoardView boardView;

  OperateRecommendBoardMarkAnimListener(OperateRecommendBoardView view)
  {
    this.boardView = view;
  }

  @Override
  public void onAnimationStart(Animator animator)
  {
    this.boardView.markAnimating = true;
  }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.boardView.markAnimating = false;
  }

  @Override
  public void onAnimationCancel(Animator animator)
  {
    this.boardView.markAnimating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animator)
  {
  }
}
