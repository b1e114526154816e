/*
 * Forwards media events from the editor widgets to the page editor fragment: tag changes become
 * tips, media taps start video playback, and reset schedules a new video pick for the list, while
 * photo and metro selections do nothing.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Photo;

import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroMediaLayout;

import java.util.Map;

class PageEditorCallback implements MediaSelectionListener {
    final PageEditorFragment fragment;

    PageEditorCallback(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagsChanged(Map<String, String> map) {
        this.fragment.showTips(map);
    }

    @Override
    public void onPhotoSelected(Photo photo) {
    }

    @Override
    public void onMetroMediaSelected(MetroMediaLayout pholayout) {
    }

    @Override
    public void onMediaSelected(MediaLayout videoLayout) {
        this.fragment.playVideo(videoLayout);
    }

    @Override
    public void reset() {
        // RefreshRunnable runs on the UI thread 300 ms later and asks the playback manager to
        // select a video from the editor list.
        this.fragment.postOnUiThreadDelayed(new RefreshRunnable(this), 300);
    }
}
