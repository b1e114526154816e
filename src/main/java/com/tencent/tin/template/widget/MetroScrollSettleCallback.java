/*
 * Posted through ThreadUtils by MetroScrollSettleTask once scrolling has settled with no finger
 * down. It asks VideoPlaybackManager to pick the video in the owner's layout.
 */
package com.tencent.tin.template.widget;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class MetroScrollSettleCallback implements Runnable {
    final MetroScrollSettleTask parent;

    MetroScrollSettleCallback(MetroScrollSettleTask parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        VideoPlaybackManager.getInstance().selectMetroVideo(this.parent.owner.layout);
    }
}
