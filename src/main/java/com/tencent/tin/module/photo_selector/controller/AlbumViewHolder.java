/*
 * Caches the child views of one album row, so AlbumAdapter looks them up only when the row is
 * first inflated.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.widget.AsyncImageView;

class AlbumViewHolder {
    AsyncImageView cover;
    LinearLayout selectCountLayout;
    TextView selectedCount;
    TextView count;
    TextView title;

    AlbumViewHolder() {
    }
}
