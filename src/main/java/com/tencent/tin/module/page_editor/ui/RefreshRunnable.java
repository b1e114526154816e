/*
 * Asks the shared VideoPlaybackManager to select a video in the page editor's list, reaching the
 * fragment through the callback that posted it.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class RefreshRunnable implements Runnable {
    final PageEditorCallback callback;

    RefreshRunnable(PageEditorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoPlaybackManager.getInstance().selectListVideo(this.callback.fragment.editorListView);
    }
}
