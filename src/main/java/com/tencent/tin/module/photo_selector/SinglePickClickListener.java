/*
 * Ends the picker on the first tap: the photo at the tapped position is looked up in the adapter
 * and its path is returned under single_path with RESULT_OK.
 */
package com.tencent.tin.module.photo_selector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped image's path under "single_path" and closes the picker.
 */
class SinglePickClickListener implements AdapterView.OnItemClickListener {
	final PhotoSelectorGalleryActivity activity;

	SinglePickClickListener(PhotoSelectorGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoItem item = activity.adapter.getPhoto(position);
		// Only the tapped path is sent; selection flags set on other photos are ignored.
		Intent data = new Intent().putExtra("single_path", item.path);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
