/*
 * Toggles the follow state of a tapped search result, but only when signIn returns true. It passes
 * the new state to ProfileProxyInterface.openProfile with the fragment's follow event source, then
 * updates the row's follow button. The query is saved to history before the sign-in check, so it
 * is saved even when signIn returns false.
 */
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
  public void onItemClick(View view, int position)
  {
	boolean followed = true;
	Logger.i(SearchFragment.TAG, "点击关注#" + position);
	owner.searchText = owner.searchView.getSearchText();
	owner.saveSearchHistory(owner.searchText);
    if (SignProxyInterface.getInstance().signIn(owner.getActivity(), null, "登录之后才可以关注该用户", "29"))
    {
      // Flips hasFollowed between 0 and 1, so 0 becomes 1 and 1 becomes 0. The profile changes
      // before the openProfile call, so the flag passed there is already the new state.
      owner.profiles.get(position).hasFollowed = ((byte)(1 - owner.profiles.get(position).hasFollowed));
      Bundle bundle = new Bundle();
      // toUsrId carries the signed-in account's uid read in onCreateView, not the tapped profile's
      // uid.
      bundle.putLong("toUsrId", owner.ownerUid);
      bundle.putString("subActionType", "29");
      ProfileProxyInterface.getInstance().openProfile(owner.profiles.get(position).uid, owner.profiles.get(position).hasFollowed == 1, owner.followEventSource, owner.profiles.get(position), bundle);
      if ((view instanceof SearchItemView))
      {
        SearchItemView itemView = (SearchItemView)view;
        if (owner.profiles.get(position).hasFollowed != 1) {
          followed = false;
        }
        // The button is selected only when hasFollowed is exactly 1.
        itemView.followButton.setSelected(followed);
      }
    }
  }
}
