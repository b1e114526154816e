/*
 * Adapts the template widget's media-selection callbacks to the adapter's photo listener, tagging
 * each event with the page, batch and page view given at construction. Only tag changes and photo
 * selection are forwarded; reset and the two layout-selection callbacks do nothing.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Batch;
import QUALEBEX.Page;
import QUALEBEX.Photo;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.ui.widget.BoardPageView;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroMediaLayout;

import java.util.Map;

class BoardPageMediaListener implements MediaSelectionListener {

    final BoardPageAdapter adapter;
    final Page page;
    final Batch batch;
    final BoardPageView pageView;

    BoardPageMediaListener(
            BoardPageAdapter adapter,
            Page page,
            Batch batch,
            BoardPageView pageView
    ) {

        this.adapter = adapter;
        this.page = page;
        this.batch = batch;
        this.pageView = pageView;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onTagsChanged(Map<String, String> stringStringMap) {

        // fire a outside item click event
        if (adapter.photoListener != null) {
            // The tag map is passed on as received. photoListener is read at event time, and the
            // event is dropped when it is null.
            adapter.photoListener.onExtraClick(page, batch, pageView, stringStringMap);
        }
    }

    @Override
    public void onMediaSelected(MediaLayout mediaLayout) {

    }

    @Override
    public void onMetroMediaSelected(MetroMediaLayout metroMediaLayout) {

    }

    @Override
    public void onPhotoSelected(Photo photo) {
        Logger.log("BoardPageAdapter", "onLongClickPhoto");
        if (adapter.photoListener != null) {
            // The chosen photo reaches the outside as a photo click on this page.
            adapter.photoListener.onPhotoClick(page, batch, pageView, photo);
        }
    }

}
