/*
 * Per-page holder stored as the page view's tag; it caches the child views and the position the
 * page was last bound to, so a reused page needs no findViewById lookups.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.view.View;
import android.widget.TextView;

import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedSimpleImageView;

class PhotoViewHolder {
    int position;
    FeedSimpleImageView imageView;
    TextView titleView;
    TextView detailView;
    View floatingLayer;

    final PhotoPagerAdapter adapter;

    PhotoViewHolder(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

}
