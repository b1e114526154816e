/*
 * Runnable that asks VideoPlaybackManager to select a video in the editor's metro layout, reaching
 * the editor through the MediaLayoutListener that posted it.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class MediaRefreshRunnable implements Runnable {

    final MediaLayoutListener mediaHolder;

    MediaRefreshRunnable(final MediaLayoutListener holder) {
        mediaHolder = holder;
    }

    @Override
    public void run() {
        VideoPlaybackManager.getInstance().selectMetroVideo(mediaHolder.editor.metroLayout);
    }
}
