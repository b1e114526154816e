/*
 * Runnable that first clears the activity's templateSetRequested flag and then passes the event
 * and id list to dispatchToFragment. The order is the reverse of EventResetRunnable.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.component.utils.event.Event;

import java.util.ArrayList;

class EventListRunnable implements Runnable {

    final StoryMakerActivity activity;
    final Event event;
    final ArrayList<Integer> list;

    EventListRunnable(final StoryMakerActivity activity, final Event event,
            final ArrayList<Integer> list) {
        this.activity = activity;
        this.event = event;
        this.list = list;
    }

    @Override
    public void run() {
        activity.templateSetRequested = false;
        activity.dispatchToFragment(event, list);
    }
}
