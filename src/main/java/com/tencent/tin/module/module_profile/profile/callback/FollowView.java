/*
 * Declares the same methods as FansView, except that its avatar and follow click hooks take
 * FollowItemListener, so a follow list and a fans list can be driven through matching calls.
 */
package com.tencent.tin.module.module_profile.profile.callback;

import QUALEBEX.Profile;

import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.tin.widget.LoadMoreListener;

import java.util.ArrayList;

public abstract interface FollowView {
	
	void setOnAvatarClickListener(FollowItemListener listener);
	
	void setOnFollowClickListener(FollowItemListener listener);
	
	void setOnRefreshListener(OnRefreshListener<ListView> listener);
	
	void setOnLoadMoreListener(LoadMoreListener listener);
	
	void setProfiles(ArrayList<Profile> profiles,boolean bFollow);
	
	void appendProfiles(ArrayList<Profile> profiles,boolean bFollow);
	
	void setRefreshComplete(boolean success);
	
	void setLoadMoreComplete(boolean success);
	
	void setLoadMoreFailed(String errorMsg);
	
	void showLoadResult(boolean hasResults,
			int loadResType,
			String loadResMsg,
            String hint,
            boolean isGone);
}
