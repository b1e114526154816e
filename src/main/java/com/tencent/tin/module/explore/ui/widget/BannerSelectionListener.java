/*
 * Keeps the dot indicator and the adapter in step with the banner gallery's selection, mapping the
 * gallery position onto the real banner count with a modulo.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.tin.common.util.log.Logger;

class BannerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
	
	final RecommendView owner;
	
	BannerSelectionListener(RecommendView recommendView) {
		owner = recommendView;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		int size = owner.bannerAdapter.getBannerCount();
		// With zero banners the modulo would divide by zero, so only an error is logged.
		if(size == 0) {
			Logger.e("RecommendView", "the banner data List is null, size=0");
		}
		else {
			// For example, position 7 with 3 banners lights dot 1, while the adapter still
			// receives the raw position 7.
			owner.dotNumberView.updateDots(position%size, owner.bannerAdapter.getBannerCount());
			owner.bannerAdapter.setSelectedPosition(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
