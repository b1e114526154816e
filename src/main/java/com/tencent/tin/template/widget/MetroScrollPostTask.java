/*
 * Asks the shared VideoPlaybackManager to pick the video to play within the scroll view's layout.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class MetroScrollPostTask implements Runnable {
    final MetroScrollView owner;

    MetroScrollPostTask(MetroScrollView owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        VideoPlaybackManager.getInstance().selectMetroVideo(this.owner.layout);
    }
}
