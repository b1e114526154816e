/*
 * Recycles photo page views for a PhotoPagerAdapter: recycle clears a view's image and stores it,
 * and obtain hands back the oldest stored view, or null when none is stored.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;

import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.views.AsyncMultiTransformImageView;

import java.util.ArrayList;

class ViewPool {
    final PhotoPagerAdapter owner;
    private ArrayList<View> pool;

    ViewPool(PhotoPagerAdapter photoPagerAdapter) {
        this.owner = photoPagerAdapter;
        this.pool = new ArrayList<>();
    }

    // Keeps at most five recycled views.
    public void recycle(View view) {
        ((AsyncMultiTransformImageView) view.findViewById(PhotoSelectorViewIds.ImgViewPhoto))
                .setImageDrawable(null);
        // The image is cleared even for views a full pool drops; only views that are kept get
        // zeroed bounds.
        if (this.pool.size() < 5) {
            view.layout(0, 0, 0, 0);
            this.pool.add(view);
        }
    }

    public View obtain() {
        return this.pool.size() > 0 ? this.pool.remove(0) : null;
    }
}
