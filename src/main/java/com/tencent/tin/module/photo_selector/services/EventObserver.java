/*
 * Callback that receives the firing object, the event number and the payload from a dispatcher.
 */
package com.tencent.tin.module.photo_selector.services;

public abstract interface EventObserver
{
  public abstract void onEvent(Object source, int eventName, Object... eventData);
}
