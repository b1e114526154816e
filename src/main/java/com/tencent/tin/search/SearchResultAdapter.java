package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Rows for search result profiles. The position given to each row is the index the avatar and
 * follow listeners receive.
 */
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
	// Zero rows until profiles are first set.
	if (profiles != null) {
      i = profiles.size();
    }
    return i;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    if (profiles != null) {
      return profiles.get(paramInt);
    }
    return null;
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
	// Recycled views are assumed to be SearchItemView rows made by the factory.
	if (paramView == null) {
      paramView = SearchItemViewFactory.createSearchItemView(paramViewGroup.getContext());
    }
    ((SearchItemView)paramView).setPosition(paramInt);
    ((SearchItemView)paramView).setProfile(profiles.get(paramInt));
    // A listener is only applied when set. A recycled row keeps whatever listener it already had.
    if (avatarListener != null) {
      ((SearchItemView)paramView).setAvatarClickListener(avatarListener);
    }
    if (followListener != null) {
      ((SearchItemView)paramView).setFollowClickListener(followListener);
    }
    return paramView;
  }
  
  public void setAvatarClickListener(ProfileClickListener paramProfileClickListener)
  {
    avatarListener = paramProfileClickListener;
  }
  
  public void setFollowClickListener(ProfileClickListener paramProfileClickListener)
  {
    followListener = paramProfileClickListener;
  }
  
  /**
   * Replaces all rows with a copy of the given list, as for a first page.
   */
  public void setProfiles(ArrayList<Profile> paramArrayList)
  {
    if (profiles == null) {
      profiles = new ArrayList();
    } else {
      profiles.clear();
    }
    profiles.addAll(paramArrayList);
    notifyDataSetChanged();
  }
  
  /**
   * Adds a page after the existing rows, so earlier positions keep their index.
   */
  public void appendProfiles(ArrayList<Profile> paramArrayList)
  {
    if (profiles == null) {
      profiles = new ArrayList();
    }
    profiles.addAll(paramArrayList);
    notifyDataSetChanged();
  }
}
