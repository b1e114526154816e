/*
 * Starts MainTabActivity with a tab index in the MainTabNames.className extra, reusing a running
 * instance where possible. Three lifecycle callbacks ask for tab 0 and onDestroy asks for tab 2.
 */
package com.tencent.tin.module.maintab.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.proxy.maintab.MainTabNames;
import com.tencent.tin.proxy.maintab.MainTabProxyInterface;

/**
 * Opens the main screen for the rest of the app. onCreate, onResume and onPause bring up the
 * feed tab (after login, for a guest, after publishing); onDestroy brings up the notification
 * tab.
 */
public class MainTabLauncher extends MainTabProxyInterface {
	static final int TAB_FEED = 0;
	static final int TAB_NOTIFICATION = 2;

	@Override
	public void onCreate(Context context) {
		openMainTab(context, TAB_FEED);
	}

	@Override
	public void onResume(Context context) {
		openMainTab(context, TAB_FEED);
	}

	@Override
	public void onPause(Context context) {
		openMainTab(context, TAB_FEED);
	}

	@Override
	public void onDestroy(Context context) {
		openMainTab(context, TAB_NOTIFICATION);
	}

	static void openMainTab(Context context, int tabIndex) {
		Intent intent = new Intent(context, MainTabActivity.class);
		// MainTabActivity.onNewIntent reads this index back with getIntExtra and falls back to 0
		// when the extra is missing.
		intent.putExtra(MainTabNames.className, tabIndex);
		// An existing main screen is brought to the front and gets the tab through onNewIntent.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Starting an activity from a context that is not an Activity, such as the application,
		// requires NEW_TASK; an Activity context starts it in its own task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
