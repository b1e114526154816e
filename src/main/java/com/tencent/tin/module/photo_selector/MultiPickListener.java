/*
 * Starts the multi-photo pick flow when its view is clicked. The result comes back to the activity
 * under request code 200.
 */
package com.tencent.tin.module.photo_selector;

import android.content.Intent;
import android.view.View;

class MultiPickListener implements View.OnClickListener {
	final PhotoSelectorActivity activity;

	MultiPickListener(PhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The action string is matched against other activities' intent filters; no target class
		// is named.
		Intent intent = new Intent("tin.ACTION_MULTIPLE_PICK");
		// Code 200 selects the branch of PhotoSelectorActivity.onActivityResult that reads the
		// "all_path" array.
		activity.startActivityForResult(intent, 200);
	}
}
