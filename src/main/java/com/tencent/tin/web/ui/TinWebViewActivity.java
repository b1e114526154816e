/*
 * Activity host whose first fragment is always WebViewFragment; all other setup comes from
 * TinFragmentActivity, and onCreate adds nothing of its own.
 */
package com.tencent.tin.web.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class TinWebViewActivity extends TinFragmentActivity {

	@Override
	protected Class getInitialFragmentClass() {
		return WebViewFragment.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
