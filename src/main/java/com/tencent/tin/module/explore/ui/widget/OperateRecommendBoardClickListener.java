/*
 * Routes clicks inside a recommended board to the view's callback by view id. Like, mark and
 * follow each have an icon id and an area id, and avatar and nickname both trigger the avatar
 * callback. For like, mark and follow, the callback runs first, then the view's state is refreshed
 * from the board batch's flag. The matching animation starts when that flag is above zero. While
 * an animation runs, its listener keeps the view's animating flag set, so further taps on that
 * button are ignored.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;

import com.tencent.tin.module.explore.ExploreIds;

class OperateRecommendBoardClickListener
  implements View.OnClickListener
{
  final OperateRecommendBoardView boardView;

  OperateRecommendBoardClickListener(OperateRecommendBoardView view)
  {
    this.boardView = view;
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // With no callback set, every click is ignored, including the state refresh.
    if (this.boardView.recommendClickListener != null)
    {
      if ((id == ExploreIds.like_icon) || (id == ExploreIds.like_area))
      {
        if (!this.boardView.likeAnimating)
        {
          // The flag is read after the callback returns, so any change the callback makes to the
          // batch is what gets shown.
          this.boardView.recommendClickListener.onLikeClick(view, this.boardView.boardBatch);
          if ((this.boardView.boardBatch != null) && (this.boardView.boardBatch.batch != null))
            this.boardView.setLikeInfo(this.boardView.boardBatch.batch.hasLike);
          // Only a positive hasLike plays the animation, so a zero value updates the icon without
          // animating.
          if ((this.boardView.boardBatch != null) && (this.boardView.boardBatch.batch != null) && (this.boardView.boardBatch.batch.hasLike > 0))
            this.boardView.animateLike();
        }
      }
      else if ((id == ExploreIds.mark_icon) || (id == ExploreIds.mark_area))
      {
        if (!this.boardView.markAnimating)
        {
          this.boardView.recommendClickListener.onMarkClick(view, this.boardView.boardBatch);
          if ((this.boardView.boardBatch != null) && (this.boardView.boardBatch.batch != null))
            this.boardView.setMarkInfo(this.boardView.boardBatch.batch.hasMark);
          if ((this.boardView.boardBatch != null) && (this.boardView.boardBatch.batch != null) && (this.boardView.boardBatch.batch.hasMark > 0))
            this.boardView.animateMark();
        }
      }
      else if ((id == ExploreIds.follow_icon) || (id == ExploreIds.follow_area))
      {
        // Follow state comes from the board owner's profile rather than the batch, so a missing
        // board or profile skips both the refresh and the animation.
        if (!this.boardView.followAnimating)
        {
          this.boardView.recommendClickListener.onFollowClick(view, this.boardView.boardBatch);
          if ((this.boardView.boardBatch != null) && (this.boardView.boardBatch.board != null) && (this.boardView.boardBatch.board.profile != null))
            this.boardView.setFollowInfo(this.boardView.boardBatch.board.profile.hasFollowed);
          if ((this.boardView.boardBatch != null) && (this.boardView.boardBatch.board != null) && (this.boardView.boardBatch.board.profile != null) && (this.boardView.boardBatch.board.profile.hasFollowed > 0))
            this.boardView.animateFollow();
        }
      }
      else if ((id == ExploreIds.avatar) || (id == ExploreIds.nickName))
      {
        // Avatar and nickname clicks have no animating guard and change no view state.
        this.boardView.recommendClickListener.onAvatarClick(view, this.boardView.boardBatch);
      }
    }
  }
}
