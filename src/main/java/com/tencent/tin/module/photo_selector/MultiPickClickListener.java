/*
 * Flips the selected flag of the tapped photo in the adapter and updates that row's mark directly,
 * without redrawing the grid.
 */
package com.tencent.tin.module.photo_selector;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles the selection of the tapped image and its mark.
 */
class MultiPickClickListener implements AdapterView.OnItemClickListener {
	final PhotoSelectorGalleryActivity activity;

	MultiPickClickListener(PhotoSelectorGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoItem item = activity.adapter.getPhoto(position);
		item.selected = !item.selected;
		Object tag = view.getTag();
		// A row without a GalleryViewHolder tag still has its flag flipped, only its mark is not
		// changed.
		if (tag instanceof GalleryViewHolder) {
			((GalleryViewHolder) tag).selectedMark.setSelected(item.selected);
		}
	}
}
