/*
 * Delayed step posted by the completion listener for non-editable layouts. It stops the owner's
 * playback once its 800 ms delay has passed.
 */
package com.tencent.tin.template.widget;

class MetroMediaPlayTask implements Runnable {
    final MetroMediaCompletionListener parent;

    MetroMediaPlayTask(MetroMediaCompletionListener parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        this.parent.owner.stopPlayback();
    }
}
