/*
 * Runnable that forwards an event to the activity's fragment without a list and leaves the
 * templateSetRequested flag untouched.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.component.utils.event.Event;

class EventRunnable implements Runnable {

    final StoryMakerActivity activity;
    final Event event;

    EventRunnable(final StoryMakerActivity activity, final Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.dispatchToFragment(event, null);
    }
}
