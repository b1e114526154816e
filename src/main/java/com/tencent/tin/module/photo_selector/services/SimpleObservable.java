/*
 * Gives subclasses dispatchEvent, which passes each event to a private dispatcher with this object
 * as the source.
 */
package com.tencent.tin.module.photo_selector.services;

import com.tencent.component.annotation.Public;

@Public
public class SimpleObservable
{
    private final EventDispatcher dispatcher = new EventDispatcher();

    public void dispatchEvent(int eventName, Object... eventData)
    {
        this.dispatcher.dispatch(this, eventName, eventData);
    }
}
