package com.tencent.tin.module.feedcomponent.label_poly.view;

import android.view.View;

/**
 * Sends a tap on the profile list to the header's go-recommend callback. Does nothing when none is
 * set.
 */
class ProfileListClickListener implements View.OnClickListener {

	final LabelPolyHeaderView header;

	ProfileListClickListener(LabelPolyHeaderView view){
		header = view;
	}

	@Override
	public void onClick(View v) {
		if(header.goRecommendCallback != null){
			header.goRecommendCallback.onGoRecommend();
		}
	}
}
