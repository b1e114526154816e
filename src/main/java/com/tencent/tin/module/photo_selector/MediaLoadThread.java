/*
 * Runs queryImages on this background thread, then posts the result to the activity's handler, so
 * the adapter and empty view are changed on the handler's thread.
 */
package com.tencent.tin.module.photo_selector;

import java.util.ArrayList;

/**
 * Queries the gallery images off the main thread and hands them to the grid on the main thread.
 */
class MediaLoadThread extends Thread {
	final PhotoSelectorGalleryActivity activity;

	MediaLoadThread(PhotoSelectorGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final ArrayList<PhotoItem> items = activity.queryImages();
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				// setPhotos comes first so updateEmptyView sees the new list.
				activity.adapter.setPhotos(items);
				activity.updateEmptyView();
			}
		});
	}
}
