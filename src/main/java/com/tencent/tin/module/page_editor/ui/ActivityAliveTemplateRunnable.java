/*
 * Hands the owning editor's metro layout to the shared VideoPlaybackManager for video selection.
 * It does this only while the host story-maker activity exists and is not finishing.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class ActivityAliveTemplateRunnable implements Runnable {
    final PageEditorFragment2 owner;

    ActivityAliveTemplateRunnable(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.storyMakerActivity != null && !owner.storyMakerActivity.isFinishing()) {
            VideoPlaybackManager.getInstance().selectMetroVideo(owner.metroLayout);
        }
    }
}
