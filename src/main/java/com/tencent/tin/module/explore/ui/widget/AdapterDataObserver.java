/*
 * Data-set observer that makes CustomGallery lay out its children again on both a change and an
 * invalidation.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the gallery's children whenever its adapter's data change.
 */
class AdapterDataObserver extends DataSetObserver {
  final CustomGallery gallery;

  AdapterDataObserver(CustomGallery gallery) {
    this.gallery = gallery;
  }

  @Override
  public void onChanged() {
    gallery.layoutChildren();
  }

  @Override
  public void onInvalidated() {
    gallery.layoutChildren();
  }
}
