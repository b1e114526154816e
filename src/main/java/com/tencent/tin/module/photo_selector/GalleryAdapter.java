/*
 * Feeds a grid of photos, one cell per PhotoItem path. The adapter keeps its own list of items,
 * which setPhotos refills and clearPhotos empties. Both methods then notify the attached view so
 * it rebinds. getView reuses recycled cells through a GalleryViewHolder stored in each cell's tag.
 * On each bind it applies the current multi-select flag, so a mode change reaches every cell that
 * is bound after it.
 */
package com.tencent.tin.module.photo_selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.debug.TimeTracer.TimeRecord;
import com.tencent.component.widget.AsyncImageView;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	/**
	 * Obtained once in the constructor from the context's system service, then reused for every
	 * inflated cell.
	 */
	private LayoutInflater inflater;
	/**
	 * Owned by the adapter. setPhotos copies the caller's elements into this list instead of
	 * keeping the caller's list, so later edits to that list do not change what the grid shows.
	 * The PhotoItem objects themselves are still shared.
	 */
	private ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	private Context context;
	/**
	 * Starts false. Read on every bind to decide whether the selection mark is shown.
	 */
	private boolean multiSelectMode;

	public GalleryAdapter(Context c) {
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context=c;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Delegates to getPhoto, so an out-of-range position throws the same
		// IndexOutOfBoundsException that ArrayList.get does.
		return getPhoto(arg0);
	}

	public PhotoItem getPhoto(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id. The ids are therefore not stable across setPhotos: a given
		// photo gets a different id if it moves.
		return position;
	}

	/**
	 * Cells bound after this call use the new mode, including recycled cells.
	 */
	public void setMultiSelectMode(boolean mode) {
		multiSelectMode = mode;
	}

	public void setPhotos(ArrayList<PhotoItem> photos) {
		// The list is cleared before the copy. If addAll throws, for example on a null argument,
		// the adapter is left empty, and notifyDataSetChanged still runs so the grid shows no
		// cells.
		try {
			this.photos.clear();
			this.photos.addAll(photos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The record returned here is handed back to the tracer just before the method returns.
		// The whole inflate-or-reuse and bind sequence falls between the two calls.
		TimeRecord record = TimeTracer.a(GalleryAdapter.class.getSimpleName() + ".getView@cost");
		GalleryViewHolder holder;
		if (convertView == null) {

			// Inflated with a null parent, so the cell is not attached here; the grid attaches the
			// returned view itself.
			convertView = inflater.inflate(PhotoSelectorLayoutIds.gallery_item, null);
			holder = new GalleryViewHolder(this);

			// Each cell is searched for its child views only once, at inflation. Recycled cells
			// get them from the holder kept in the tag.
			holder.image = (AsyncImageView) convertView.findViewById(PhotoSelectorViewIds.imgQueue);
			holder.selectedMark = (ImageView) convertView.findViewById(PhotoSelectorViewIds.imgQueueMultiSelected);

			// Visibility is set here at inflation, and the reuse branch below updates it again.
			if (multiSelectMode) {
				holder.selectedMark.setVisibility(View.VISIBLE);
			} else {
				holder.selectedMark.setVisibility(View.GONE);
			}

			convertView.setTag(holder);
		} else {
			// The holder is always set on the view in the branch above, so any convertView this
			// adapter created carries one.
			holder = (GalleryViewHolder) convertView.getTag();
			// Needed because a recycled cell keeps the visibility it had when it was last bound.
			// Without this line, a mode change would not reach reused cells.
			holder.selectedMark.setVisibility(multiSelectMode ? View.VISIBLE : View.GONE);
		}

		// Tags the image with the position it is bound to. A recycled cell's tag is overwritten on
		// each bind.
		holder.image.setTag(Integer.valueOf(position));

		holder.image.a("file://" + photos.get(position).path);

		TimeTracer.a(record);
		return convertView;
	}

	public void clearPhotos() {
		// Empties the list and notifies, so the grid drops all of its cells.
		photos.clear();
		notifyDataSetChanged();
	}
}
