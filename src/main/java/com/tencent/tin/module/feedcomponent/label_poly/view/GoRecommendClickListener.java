/*
 * Click handler that forwards a tap to the header's recommend callback and does nothing when no
 * callback is set.
 */
package com.tencent.tin.module.feedcomponent.label_poly.view;

import android.view.View;

class GoRecommendClickListener implements View.OnClickListener {

	final LabelPolyHeaderView header;

	GoRecommendClickListener(LabelPolyHeaderView view){
		header = view;
	}

	@Override
	public void onClick(View v) {
		if(header.goRecommendCallback != null){
			header.goRecommendCallback.onGoRecommend();
		}
	}
}
