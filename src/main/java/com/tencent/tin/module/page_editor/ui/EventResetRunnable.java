/*
 * Runnable that dispatches the event to the activity's fragment without a list. It clears
 * templateSetRequested only afterwards, so the flag stays set during dispatch.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.component.utils.event.Event;

class EventResetRunnable implements Runnable {

    final StoryMakerActivity activity;
    final Event event;

    EventResetRunnable(final StoryMakerActivity activity, final Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.dispatchToFragment(event, null);
        activity.templateSetRequested = false;
    }
}
