/*
 * Supplies ProfileFragment through the getInitialFragmentClass override of TinFragmentActivity;
 * onCreate only logs at debug level before delegating to the base class.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.util.log.Logger;

public class ProfileActivity extends TinFragmentActivity {

	private static final String TAG = ProfileActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "oncreate");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Class<? extends Fragment> getInitialFragmentClass() {
		return ProfileFragment.class;
	}
}
