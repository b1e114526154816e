/*
 * Walks every photo in the adapter, collects the paths of the selected ones in adapter order, and
 * returns them as a String array under all_path with RESULT_OK before closing the activity.
 */
package com.tencent.tin.module.photo_selector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Returns the paths of every selected image under "all_path" and closes the picker.
 */
class OkClickListener implements View.OnClickListener {
	final PhotoSelectorGalleryActivity activity;

	OkClickListener(PhotoSelectorGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> paths = new ArrayList<String>();
		// With nothing selected the result is still RESULT_OK, carrying an empty array.
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			PhotoItem item = activity.adapter.getPhoto(i);
			if (item.selected) {
				paths.add(item.path);
			}
		}
		// Sent as an array, so the receiver reads it with getStringArrayExtra.
		Intent data = new Intent().putExtra("all_path", paths.toArray(new String[paths.size()]));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
