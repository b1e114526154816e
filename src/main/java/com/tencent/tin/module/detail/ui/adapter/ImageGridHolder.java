/*
 * Caches the grid cell's image view, found once in ImageGridAdapter.initHolder, alongside its
 * owning adapter.
 */
package com.tencent.tin.module.detail.ui.adapter;

import com.tencent.component.widget.AsyncImageView;

public class ImageGridHolder {
    AsyncImageView imageView;
    final ImageGridAdapter adapter;

    public ImageGridHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
