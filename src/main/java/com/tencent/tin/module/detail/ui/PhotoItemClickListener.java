/*
 * Grid item click handler for BoardBatchPhotoFragment that hands back the tapped photo's page
 * index and closes the fragment.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.tin.service.detail.ComponentImageData;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final BoardBatchPhotoFragment fragment;

    PhotoItemClickListener(BoardBatchPhotoFragment boardBatchPhotoFragment) {
        this.fragment = boardBatchPhotoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ComponentImageData componentImageData = (ComponentImageData) adapterView.getAdapter().getItem(i);
        // A null item does nothing. Otherwise checkRequestCode sets the result before
        // finishFragment closes the screen, so the caller receives the index.
        if (componentImageData != null) {
            this.fragment.checkRequestCode(componentImageData.mPageIdx);
            this.fragment.finishFragment();
        }
    }
}
