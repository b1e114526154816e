/*
 * Sends clicks on the bar buttons and the OK, preview and mode switch views to the matching
 * LocalAlbumActivity methods by comparing view ids. A click on any other view does nothing.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;

import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;

class PhotoSelectorClickListener implements View.OnClickListener {
    final LocalAlbumActivity activity;

    PhotoSelectorClickListener(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == PhotoSelectorViewIds.bar_left_button) {
            activity.backToAlbumList();
        } else if (id == PhotoSelectorViewIds.bar_right_button) {
            activity.cancelPick();
        } else if (id == PhotoSelectorViewIds.local_photo_ok) {
            activity.confirmSelection();
        } else if (id == PhotoSelectorViewIds.local_photo_prev) {
            activity.showSelectedPreview();
        } else if (id == PhotoSelectorViewIds.switch_mode) {
            activity.updateSwitchModeButton();
        }
    }
}
