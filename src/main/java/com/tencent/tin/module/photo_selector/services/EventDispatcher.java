/*
 * Delivers an event number and its payload to each observer registered under that number. The
 * observer list is copied to an array under the instance lock, and observers are then called
 * outside the lock. An exception from one observer is logged and does not stop delivery to the
 * rest.
 */
package com.tencent.tin.module.photo_selector.services;

import java.util.ArrayList;

import com.tencent.tin.common.util.log.Logger;

public class EventDispatcher
{
    private static final String TAG = EventDispatcher.class.getSimpleName();
    private final MultiValueMap<Integer, EventObserver> listeners = new MultiValueMap<Integer, EventObserver>(12);

    public void dispatch(Object fireSource, int eventName, Object... eventData)
    {
        EventObserver[] obs = null;
        synchronized (this)
        {
            ArrayList<EventObserver> os = this.listeners.get(Integer.valueOf(eventName));
            if (os == null) return;

            // Take the snapshot under the lock so later changes to the stored list do not affect
            // this delivery pass.
            obs = new EventObserver[os.size()];
            os.toArray(obs);

            if ((obs == null)) return;

        }

        EventObserver[] arrayOfEventObserver = obs;
        int i = arrayOfEventObserver.length;
        for (int j = 0; j < i; ++j)
        {
            EventObserver ob = arrayOfEventObserver[j];
            // Null entries in the snapshot are skipped.
            if (ob == null) continue;
            try
            {
                ob.onEvent(fireSource, eventName, eventData);
            }
            catch (Exception e)
            {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
    }
}
