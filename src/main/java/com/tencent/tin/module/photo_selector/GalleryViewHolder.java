/*
 * Caches one grid cell's image view and selection mark so that recycled cells skip the lookups.
 */
package com.tencent.tin.module.photo_selector;

import android.widget.ImageView;

import com.tencent.component.widget.AsyncImageView;

public class GalleryViewHolder {
	/**
	 * Back-reference to the adapter that created this holder, set once in the constructor.
	 */
	final GalleryAdapter adapter;
	
	public GalleryViewHolder(GalleryAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	/**
	 * Both views are assigned by GalleryAdapter.getView right after inflation and before the
	 * holder is stored as the cell's tag.
	 */
	AsyncImageView image;
	ImageView selectedMark;
}
