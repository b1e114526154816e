/*
 * Runnable that shows the expand button only when the tag strip's first child is measured wider
 * than the strip, so it must run after measurement and with at least one child.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

class TagsIndicatorTask implements Runnable {

	final ProfileView pageView;

	TagsIndicatorTask(ProfileView pageView){
		this.pageView=pageView;
	}


	@Override
	public void run(){
		if (pageView.tagsView.getMeasuredWidth()>=pageView.tagsView.getChildAt(0).getMeasuredWidth()){
			pageView.expandBtn.setVisibility(View.GONE);
		}else{
			pageView.expandBtn.setVisibility(View.VISIBLE);
		}
	}
}
