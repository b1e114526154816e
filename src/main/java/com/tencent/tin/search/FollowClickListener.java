package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FollowClickListener
  implements ProfileClickListener
{
  final SearchFragment owner;
  
  FollowClickListener(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public void onItemClick(View paramView, int paramInt)
  {
	boolean bool = true;
	Logger.i(SearchFragment.TAG, "点击关注#" + paramInt);
	owner.searchText = owner.searchView.getSearchText();
	owner.saveSearchHistory(owner.searchText);
    // Nothing happens unless sign-in returns true.
    if (SignProxyInterface.getInstance().signIn(owner.getActivity(), null, "登录之后才可以关注该用户", "29"))
    {
      // hasFollowed is toggled between 0 and 1 locally before the request is sent. The follow
      // request reports back on followEventSource.
      owner.profiles.get(paramInt).hasFollowed = ((byte)(1 - owner.profiles.get(paramInt).hasFollowed));
      Bundle localBundle = new Bundle();
      localBundle.putLong("toUsrId", owner.ownerUid);
      localBundle.putString("subActionType", "29");
      ProfileProxyInterface.getInstance().openProfile(owner.profiles.get(paramInt).uid, owner.profiles.get(paramInt).hasFollowed == 1, owner.followEventSource, owner.profiles.get(paramInt), localBundle);
      if ((paramView instanceof SearchItemView))
      {
        SearchItemView localSearchItemView = (SearchItemView)paramView;
        if (owner.profiles.get(paramInt).hasFollowed != 1) {
          bool = false;
        }
        // The button's selected state follows the new hasFollowed value.
        localSearchItemView.followButton.setSelected(bool);
      }
    }
  }
}
