/*
 * Routes clicks in a recommended-person view to its callback. The attention icon follows, the
 * avatar, nickname and description open the profile, and the three board slots open the matching
 * board batch. Nothing happens when no callback is set.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.BoardBatch;

import android.view.View;

import com.tencent.tin.module.explore.ExploreIds;

class OperateRecommendPersonClickListener
  implements View.OnClickListener
{
  final OperateRecommendPersonView personView;

  OperateRecommendPersonClickListener(OperateRecommendPersonView view)
  {
    this.personView = view;
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (this.personView.clickListener != null)
    {
      if (id == ExploreIds.attentionIcon)
      {
        // After the callback, the shown follow state is refreshed from the profile's hasFollowed.
        // The refresh is skipped when profile is null.
        this.personView.clickListener.onFollowClick(view, this.personView.profile);
        if (this.personView.profile != null)
          this.personView.setFollowInfo(this.personView.profile.hasFollowed);
      }
      else if ((id == ExploreIds.recommendAvatar) || (id == ExploreIds.recommendNick) || (id == ExploreIds.recommendDesc))
      {
        this.personView.clickListener.onProfileClick(view, this.personView.profile);
      }
      else if (id == ExploreIds.recommendBoard1)
      {
        // Each slot checks that the list is long enough, so tapping slot 2 with only one batch
        // does nothing. Before a batch is handed over, its board's profile is set to this view's
        // profile, so the receiver sees the owner.
        if (!this.personView.boardBatches.isEmpty())
        {
          this.personView.boardBatches.get(0).board.profile = this.personView.profile;
          this.personView.clickListener.onBoardClick(view, this.personView.boardBatches.get(0));
        }
      }
      else if (id == ExploreIds.recommendBoard2)
      {
        if (this.personView.boardBatches.size() > 1)
        {
          this.personView.boardBatches.get(1).board.profile = this.personView.profile;
          this.personView.clickListener.onBoardClick(view, this.personView.boardBatches.get(1));
        }
      }
      else if ((id == ExploreIds.recommendBoard3) && (this.personView.boardBatches.size() > 2))
      {
        this.personView.boardBatches.get(2).board.profile = this.personView.profile;
        this.personView.clickListener.onBoardClick(view, this.personView.boardBatches.get(2));
      }
    }
  }
}
