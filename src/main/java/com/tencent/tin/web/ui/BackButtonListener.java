/*
 * Click listener that hands a tap on the title bar's back button to the fragment's finishFromBack.
 */
package com.tencent.tin.web.ui;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final WebViewFragment fragment;

	BackButtonListener(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishFromBack();
	}

}
