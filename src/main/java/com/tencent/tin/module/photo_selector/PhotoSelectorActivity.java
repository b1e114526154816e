/*
 * Screen with two pick buttons and a view switcher. One side of the switcher shows a single chosen
 * image, and the other shows a grid of several. Each button launches a pick activity with its own
 * request code: 100 for single, 200 for multiple. onActivityResult sends the result to the image
 * or to the grid adapter and flips the switcher to match. The adapter, views and listeners are all
 * built in initViews, which onCreate calls after the layout is set.
 */
package com.tencent.tin.module.photo_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewSwitcher;

import com.tencent.component.widget.AsyncImageView;

import java.util.ArrayList;

public class PhotoSelectorActivity extends Activity {

	GalleryAdapter adapter;
	GridView galleryGrid;
	AsyncImageView singleImage;
	Button singlePickButton;
	Button multiPickButton;
	ViewSwitcher viewSwitcher;
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so these two
		// lines must stay in this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(PhotoSelectorLayoutIds.main);

		initViews();
	}

	private void initViews() {
		// Created on the thread that runs onCreate, so it is bound to that thread's looper.
		handler = new Handler();
		galleryGrid = (GridView) findViewById(PhotoSelectorViewIds.gridGallery);
		galleryGrid.setFastScrollEnabled(true);
		// Uses the application context, so the adapter and its inflater hold no reference to this
		// activity.
		adapter = new GalleryAdapter(getApplicationContext());
		// The grid starts in single-select mode, so selection marks are hidden.
		adapter.setMultiSelectMode(false);
		galleryGrid.setAdapter(adapter);

		viewSwitcher = (ViewSwitcher) findViewById(PhotoSelectorViewIds.viewSwitcher);
		// Child 1 is shown at start. A single-pick result also shows child 1, and a multi-pick
		// result switches to child 0.
		viewSwitcher.setDisplayedChild(1);

		singleImage = (AsyncImageView) findViewById(PhotoSelectorViewIds.imgSinglePick);
		singlePickButton = (Button) findViewById(PhotoSelectorViewIds.btnGalleryPick);
		singlePickButton.setOnClickListener(new SinglePickListener(this));

		multiPickButton = (Button) findViewById(PhotoSelectorViewIds.btnGalleryPickMul);
		multiPickButton.setOnClickListener(new MultiPickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both branches act only on RESULT_OK. A cancelled or failed pick leaves the screen as it
		// was.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// The grid is emptied before the single image is shown, so the hidden grid does not
			// keep an older multi-pick result.
			adapter.clearPhotos();

			viewSwitcher.setDisplayedChild(1);

			String single_path = data.getStringExtra("single_path");
			singleImage.a(single_path);

		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

			// An empty array still switches to child 0 and sets an empty list, so the grid shows
			// no cells.
			String[] all_path = data.getStringArrayExtra("all_path");

			ArrayList<PhotoItem> dataT = new ArrayList<PhotoItem>();

			// Each path becomes a new PhotoItem with selected left false.
			for (String string : all_path) {
				PhotoItem item = new PhotoItem();
				item.path = string;
				dataT.add(item);
			}

			// Switches to child 0, the side used for multi-pick results, then hands the list to
			// the adapter. The adapter copies the items and refreshes the grid.
			viewSwitcher.setDisplayedChild(0);
			adapter.setPhotos(dataT);
		}
	}
}
