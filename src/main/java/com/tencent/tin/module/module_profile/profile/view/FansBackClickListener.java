/*
 * Click handler for the fans page back button that finishes the hosting activity, so the view's
 * context must be an Activity.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.app.Activity;
import android.view.View;

class FansBackClickListener implements View.OnClickListener{

	final FansListView fansView;


	FansBackClickListener(FansListView fansView){
		this.fansView=fansView;
	}


	@Override
	public void onClick(View v){
		((Activity)fansView.getContext()).finish();
	}
}
