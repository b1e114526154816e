/*
 * Shows the device's images in a grid and lets the user pick one or several, depending on the
 * intent action. onCreate reads the action, and initViews sets up the grid, adapter, selection
 * mode, OK button and empty-state image, then starts a MediaLoadThread with this activity.
 * queryImages reads image file paths from the media store. updateEmptyView shows the no-media
 * image when the adapter holds no items.
 */
package com.tencent.tin.module.photo_selector;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

public class PhotoSelectorGalleryActivity extends Activity {
    GridView gridView;
    GalleryAdapter adapter;

    View.OnClickListener okClickListener = new OkClickListener(this);
    AdapterView.OnItemClickListener multiPickListener = new MultiPickClickListener(this);
    AdapterView.OnItemClickListener singlePickListener = new SinglePickClickListener(this);

    ImageView noMediaView;

    String action;

    Button okButton;

    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(PhotoSelectorLayoutIds.gallery);
        action = getIntent().getAction();
        if (action == null)
            finish();
        initViews();
    }

    private void initViews() {
        // Created on the thread that runs onCreate, so work posted to it runs on that thread.
        handler = new Handler();
        gridView = (GridView) findViewById(PhotoSelectorViewIds.gridGallery);
        gridView.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(getApplicationContext());
        // Only these two actions, matched ignoring case, choose a mode. Any other action leaves
        // the grid without an item click listener.
        if (action != null && action.equalsIgnoreCase("tin.ACTION_MULTIPLE_PICK")) {
            findViewById(PhotoSelectorViewIds.llBottomContainer).setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(multiPickListener);
            adapter.setMultiSelectMode(true);
        } else if (action != null && action.equalsIgnoreCase("tin.ACTION_PICK")) {
            findViewById(PhotoSelectorViewIds.llBottomContainer).setVisibility(View.GONE);
            gridView.setOnItemClickListener(singlePickListener);
            adapter.setMultiSelectMode(false);
        }
        gridView.setAdapter(adapter);
        noMediaView = (ImageView) findViewById(PhotoSelectorViewIds.imgNoMedia);
        okButton = (Button) findViewById(PhotoSelectorViewIds.btnGalleryOk);
        okButton.setOnClickListener(okClickListener);
        new MediaLoadThread(this).start();
    }

    final void updateEmptyView() {
        // Reflects the adapter at call time, so it has to be called again whenever the adapter's
        // data changes.
        if (adapter.isEmpty()) {
            noMediaView.setVisibility(View.VISIBLE);
        } else {
            noMediaView.setVisibility(View.GONE);
        }
    }

    final ArrayList<PhotoItem> queryImages() {
        ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
        try {
            final String[] columns = { MediaStore.Images.Media.DATA, BaseColumns._ID };
            final String orderBy = MediaStore.Images.Media._ID;
            // managedQuery ties the cursor's lifecycle to this activity, and rows arrive sorted by
            // ascending _ID.
            final Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    orderBy);
            // A null or empty cursor leaves the list empty.
            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    PhotoItem item = new PhotoItem();
                    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    item.path = imagecursor.getString(dataColumnIndex);
                    items.add(item);
                }
            }
        } catch (Exception e) {
            // An error is only printed, and the rows read before it are still returned.
            e.printStackTrace();
        }
        // Newest images first
        Collections.reverse(items);
        // Reversing turns ascending IDs into descending ones. For example, IDs 5, 9 and 12 come
        // back as 12, 9, 5.
        return items;
    }
}
