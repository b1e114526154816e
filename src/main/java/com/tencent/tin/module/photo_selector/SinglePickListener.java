/*
 * Starts the single-photo pick flow when its view is clicked. The result comes back to the
 * activity under request code 100.
 */
package com.tencent.tin.module.photo_selector;

import android.content.Intent;
import android.view.View;

class SinglePickListener implements View.OnClickListener {
	final PhotoSelectorActivity activity;

	SinglePickListener(PhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same implicit-intent approach as the multi-pick listener, with a different action
		// string.
		Intent intent = new Intent("tin.ACTION_PICK");
		// Code 100 selects the branch of PhotoSelectorActivity.onActivityResult that reads the
		// "single_path" extra.
		activity.startActivityForResult(intent, 100);
	}
}
