/*
 * Feeds Profile rows to the result list as SearchItemView rows. setProfiles replaces the rows with
 * a copy of the given list, while appendProfiles adds a further page after them; both notify the
 * list. Each bind sets the row's position, profile and the avatar and follow listeners. Those
 * listeners therefore receive the row position, which the fragment uses to index its own profiles.
 */
package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class SearchResultAdapter
  extends BaseAdapter
{
  private ArrayList<Profile> profiles;
  private ProfileClickListener avatarListener;
  private ProfileClickListener followListener;
  
  @Override
  public int getCount()
  {
	int i = 0;
	if (profiles != null) {
      i = profiles.size();
    }
    return i;
  }
  
  @Override
  public Object getItem(int position)
  {
    // Null before any profiles are set.
    if (profiles != null) {
      return profiles.get(position);
    }
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are just positions, so a row's id changes when rows shift.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
	// Only a missing view is created; a recycled view is fully rebound below.
	if (convertView == null) {
      convertView = SearchItemViewFactory.createSearchItemView(parent.getContext());
    }
    ((SearchItemView)convertView).setPosition(position);
    ((SearchItemView)convertView).setProfile(profiles.get(position));
    if (avatarListener != null) {
      ((SearchItemView)convertView).setAvatarClickListener(avatarListener);
    }
    if (followListener != null) {
      ((SearchItemView)convertView).setFollowClickListener(followListener);
    }
    return convertView;
  }
  
  public void setAvatarClickListener(ProfileClickListener listener)
  {
    avatarListener = listener;
  }
  
  public void setFollowClickListener(ProfileClickListener listener)
  {
    followListener = listener;
  }
  
  public void setProfiles(ArrayList<Profile> list)
  {
    if (profiles == null) {
      profiles = new ArrayList();
    } else {
      profiles.clear();
    }
    profiles.addAll(list);
    notifyDataSetChanged();
  }
  
  public void appendProfiles(ArrayList<Profile> list)
  {
    // Appending before any setProfiles call starts a new list.
    if (profiles == null) {
      profiles = new ArrayList();
    }
    profiles.addAll(list);
    notifyDataSetChanged();
  }
}
