/*
 * Handles the avatar, follow, like and mark buttons on recommended board cards. Each handler
 * ignores anything that is not a BoardBatch, and follow, like and mark first require sign-in
 * through SignProxyInterface. Toggle handlers flip the card's flags locally, set the button's
 * selected state to match, and report the change through the profile, like or mark proxy with the
 * fragment's subAction in a Bundle.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.Batch;
import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendBoardCallback;
import com.tencent.tin.proxy.fakefeed.LikeObject;
import com.tencent.tin.proxy.f.LikeProxyInterface;
import com.tencent.tin.proxy.mark.MarkProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class RecommendPersonActionListener
  implements OperateRecommendBoardCallback
{
  final OperateRecommendPersonFragment fragment;

  RecommendPersonActionListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Opens the profile of the board's owner; cards without a board or profile do nothing.
   */
  @Override
  public void onAvatarClick(View view, Object object)
  {
    if ((object == null) || (!(object instanceof BoardBatch)))
      return;
    BoardBatch boardBatch = (BoardBatch)object;
    if ((boardBatch.board == null) || (boardBatch.board.profile == null))
      return;
    Profile profile = ((BoardBatch)object).board.profile;
    Bundle bundle = new Bundle();
    bundle.putLong("KEY_PROFILE_OWNER_UID", profile.uid);
    bundle.putSerializable("KEY_PROFILE_DATA", profile);
    bundle.putString("subActionType", this.fragment.subAction);
    bundle.putSerializable("KEY_PROFILE_DATA", profile);
    ProfileProxyInterface.getInstance().openProfileActivity(this.fragment.getActivity(), bundle);
  }

  @Override
  public void onFollowClick(View view, Object object)
  {
    // Sign-in is checked before the item type here, so a refused sign-in returns even for a valid
    // card.
    if (!SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "登录之后才可以关注该用户", "8"))
      return;
    if ((object == null) || (!(object instanceof BoardBatch)))
      return;
    BoardBatch boardBatch = (BoardBatch)object;
    if ((boardBatch.board == null) || (boardBatch.board.profile == null))
      return;
    Profile profile = ((BoardBatch)object).board.profile;
    // For a flag of 0 or 1 this flips it, e.g. 0 becomes 1; the button's selected state then
    // mirrors the new value.
    profile.hasFollowed = (byte)(1 - profile.hasFollowed);
    view.setSelected(profile.hasFollowed > 0);
    Bundle bundle = new Bundle();
    bundle.putLong("toUsrId", profile.uid);
    bundle.putString("subActionType", this.fragment.subAction);
    // The new follow state goes to the proxy as a boolean along with the uid and profile.
    ProfileProxyInterface.getInstance().openProfile(profile.uid, profile.hasFollowed == 1, "followUser", profile, bundle);
  }

  @Override
  public void onLikeClick(View view, Object object)
  {
    if ((object == null) || (!(object instanceof BoardBatch)))
      return;
    BoardBatch boardBatch = (BoardBatch)object;
    if (!SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "登录之后才可以对画报进行赞操作", this.fragment.subAction))
      return;
    Bundle bundle = new Bundle();
    bundle.putString("subActionType", this.fragment.subAction);
    bundle.putString("reserves", "0");
    if (boardBatch.batch == null)
      return;
    Batch batch = boardBatch.batch;
    // Unliking drops likeNum by one but never below zero, e.g. 5 becomes 4 and 0 stays 0; the
    // LikeObject snapshot carries the already updated count and flag.
    if (batch.hasLike > 0)
    {
      if (batch.likeNum > 0)
        batch.likeNum--;
      batch.hasLike = 0;
      LikeProxyInterface.getInstance().onUnlike(batch.batchId, this.fragment.likeBatchEventName, bundle, new LikeObject(batch.batchId, batch.likeNum, batch.hasLike));
      view.setSelected(false);
      boardBatch.batch.hasLike = 0;
      return;
    }
    // Liking raises the count and sets the flag before the LikeObject snapshot is built, so the
    // proxy sees the new values.
    batch.likeNum++;
    batch.hasLike = 1;
    LikeProxyInterface.getInstance().onLike(boardBatch.batch.batchId, this.fragment.likeBatchEventName, bundle, new LikeObject(batch.batchId, batch.likeNum, batch.hasLike));
    view.setSelected(true);
    boardBatch.batch.hasLike = 1;
  }

  @Override
  public void onMarkClick(View view, Object object)
  {
    if ((object == null) || (!(object instanceof BoardBatch)))
      return;
    BoardBatch boardBatch = (BoardBatch)object;
    if (!SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "登录之后才可以对画报进行收藏操作", this.fragment.subAction))
      return;
    Bundle bundle = new Bundle();
    bundle.putString("subActionType", this.fragment.subAction);
    // The signed-in account's uid, read only after sign-in succeeded.
    long uid = AppContext.getAccount().getUid();
    if (boardBatch.batch == null)
      return;
    // A marked batch is unmarked with reportEventAsync and the unmark event name; an unmarked one
    // is marked with reportEvent and the mark event name, and batchId is passed as both first and
    // last argument.
    if (boardBatch.batch.hasMark > 0)
    {
      MarkProxyInterface.getInstance().reportEventAsync(boardBatch.batch.batchId, uid, this.fragment.unmarkBoardEventName, bundle, boardBatch.batch.batchId);
      view.setSelected(false);
      boardBatch.batch.hasMark = 0;
      return;
    }
    MarkProxyInterface.getInstance().reportEvent(boardBatch.batch.batchId, uid, this.fragment.markBoardEventName, bundle, boardBatch.batch.batchId);
    view.setSelected(true);
    boardBatch.batch.hasMark = 1;
  }
}
