/*
 * Handles a tap on a search result's avatar. It saves the current query to search history, then
 * opens that row's profile through ProfileProxyInterface, passing the profile's uid, the Profile
 * object and a subActionType of "29".
 */
package com.tencent.tin.search;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import java.io.Serializable;

class AvatarClickListener
  implements ProfileClickListener
{
  final SearchFragment owner;
  
  AvatarClickListener(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public void onItemClick(View view, int position)
  {
	Logger.i(SearchFragment.TAG, "点击头像#" + position);
    owner.searchText = owner.searchView.getSearchText();
    owner.saveSearchHistory(owner.searchText);
    Bundle bundle = new Bundle();
    // position indexes owner.profiles, which the fragment rebuilds from each result page in the
    // same order as the rows the view shows.
    bundle.putLong("KEY_PROFILE_OWNER_UID", owner.profiles.get(position).uid);
    bundle.putString("subActionType", "29");
    bundle.putSerializable("KEY_PROFILE_DATA", (Serializable)owner.profiles.get(position));
    ProfileProxyInterface.getInstance().openProfileActivity(owner.getActivity(), bundle);
  }
}
